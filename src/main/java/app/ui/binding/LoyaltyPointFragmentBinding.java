/*
 * Gives typed, non-null handles to the views of a loyalty-point screen layout. These cover the
 * header, empty state, balance and footer text, a list container with progress and load-more
 * indicators, and the earliest-expiry, expiring and valid-point sections. A caller builds it once
 * with every view already found, then reads the public final fields directly. getRoot returns the
 * outer ConstraintLayout, which is the view that represents the whole layout when it is attached
 * to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class LoyaltyPointFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
     * header section is shown or hidden as one unit rather than view by view.
     */
    @NonNull
    public final Group headerGroup;
    @NonNull
    public final View dividerView;
    @NonNull
    public final IconTextView infoIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView dateText;
    /**
     * Group for the empty-state section. A Group governs only the visibility of the views it
     * references, so the message text is set through emptyMessage itself.
     */
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final View bottomDivider;
    /**
     * Group switching the content section on or off together, under the same visibility rule as
     * the other Groups.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View separatorView;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView loadMoreText;
    /**
     * expireGroup, earliestGroup and validGroup follow the same Group rule, each toggling one
     * section's referenced views at once.
     */
    @NonNull
    public final Group expireGroup;
    @NonNull
    public final TextView expireText;
    @NonNull
    public final Group earliestGroup;
    @NonNull
    public final TextView earliestPointText;
    @NonNull
    public final View earliestDivider;
    @NonNull
    public final TextView earliestDateText;
    @NonNull
    public final TextView totalLabelText;
    @NonNull
    public final TextView totalPointText;
    @NonNull
    public final TextView recordingText;
    @NonNull
    public final Group validGroup;
    @NonNull
    public final TextView validPointText;
    @NonNull
    public final TextView validDateText;

    public LoyaltyPointFragmentBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentRoot,
            @NonNull Group headerGroup, @NonNull View dividerView, @NonNull IconTextView infoIcon,
            @NonNull TextView titleText, @NonNull TextView pointsText, @NonNull TextView dateText,
            @NonNull Group emptyGroup, @NonNull TextView loaderText, @NonNull TextView emptyMessage,
            @NonNull View bottomDivider, @NonNull Group contentGroup, @NonNull IconTextView iconTextView,
            @NonNull TextView totalTitleText, @NonNull NestedScrollView scrollRoot,
            @NonNull TextView scrollContent, @NonNull TextView balanceText, @NonNull View topDivider,
            @NonNull TextView placeholder1, @NonNull TextView footerText, @NonNull View separatorView,
            @NonNull TextView placeholder2, @NonNull LinearLayout listLayout, @NonNull ProgressBar progressBar,
            @NonNull TextView loadMoreText, @NonNull Group expireGroup, @NonNull TextView expireText,
            @NonNull Group earliestGroup, @NonNull TextView earliestPointText, @NonNull View earliestDivider,
            @NonNull TextView placeholder3, @NonNull TextView earliestDateText, @NonNull TextView totalLabelText,
            @NonNull TextView totalPointText, @NonNull TextView recordingText, @NonNull Group validGroup,
            @NonNull TextView placeholder4, @NonNull TextView placeholder5, @NonNull TextView validPointText,
            @NonNull TextView placeholder6, @NonNull TextView validDateText, @NonNull TextView placeholder7) {
        this.rootLayout = rootLayout;
        this.headerGroup = headerGroup;
        this.dividerView = dividerView;
        this.infoIcon = infoIcon;
        this.titleText = titleText;
        this.pointsText = pointsText;
        this.dateText = dateText;
        this.emptyGroup = emptyGroup;
        this.emptyMessage = emptyMessage;
        this.bottomDivider = bottomDivider;
        this.contentGroup = contentGroup;
        this.balanceText = balanceText;
        this.topDivider = topDivider;
        this.footerText = footerText;
        this.separatorView = separatorView;
        this.listLayout = listLayout;
        this.progressBar = progressBar;
        this.loadMoreText = loadMoreText;
        this.expireGroup = expireGroup;
        this.expireText = expireText;
        this.earliestGroup = earliestGroup;
        this.earliestPointText = earliestPointText;
        this.earliestDivider = earliestDivider;
        this.earliestDateText = earliestDateText;
        this.totalLabelText = totalLabelText;
        this.totalPointText = totalPointText;
        this.recordingText = recordingText;
        this.validGroup = validGroup;
        this.validPointText = validPointText;
        this.validDateText = validDateText;
    }

    /**
     * Returns rootLayout, the outermost container, as the view that stands for the whole binding
     * when it is set as content or added to a parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
