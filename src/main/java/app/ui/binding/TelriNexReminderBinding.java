/*
 * Copies the reminder views it is handed into fields under the names the reminder code reads:
 * sixteen public fields plus the private root. getRoot returns that root typed as
 * ConstraintLayout, so callers need no cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Views of the pending-order reminder (trades_order_reminder_view), taken in layout order. The
 * fields carry the names the reminder's controller and observers use: the expanded panel is the
 * reminder layout, the collapsed panel the collapse layout, the status description the banner
 * text, the order's first step fills the progress title and date.
 */
public final class TelriNexReminderBinding implements ViewBinding {

    /**
     * Private, unlike every other field, so the root is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * reminderLayout and constraintReminderExpandView both hold the expandView argument, so a
     * change made through either field shows on the same view.
     */
    @NonNull
    public final ConstraintLayout reminderLayout;
    @NonNull
    public final ConstraintLayout constraintReminderExpandView;
    /**
     * Likewise, collapseLayout and reminderCollapseViewStub are the same collapseView. It is typed
     * as a ConstraintLayout, so it is usable at once with nothing to inflate first.
     */
    @NonNull
    public final ConstraintLayout collapseLayout;
    @NonNull
    public final ConstraintLayout reminderCollapseViewStub;
    @NonNull
    public final HorizontalScrollView contentLayout;
    /**
     * bannerText holds the expandStatusDescription argument and toggleButton holds the
     * collapseCloseBtn one.
     */
    @NonNull
    public final TextView bannerText;
    @NonNull
    public final IconTextView toggleButton;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    /**
     * headlineText and descriptionText hold the deliveryAddress and deliveryTime views, and
     * actionText holds the orderListBtn one.
     */
    @NonNull
    public final TextView headlineText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final TextView progressTitle;
    @NonNull
    public final TextView progressDate;
    /**
     * Apart from the root, the only field stored under its argument's own name.
     */
    @NonNull
    public final ProgressBar processAnimate;

    /**
     * The parameters carry one set of names and the fields another, and the assignments below are
     * the whole mapping between them. For example, expandStatusMessage is stored as primaryText
     * and collapseStatusMessage as secondaryText, so renaming either side means editing this list.
     */
    public TelriNexReminderBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull IconTextView collapseCloseBtn,
                                   @NonNull TextView collapseStatusMessage,
                                   @NonNull ConstraintLayout collapseView,
                                   @NonNull TextView confirmBtn,
                                   @NonNull TextView deliveryAddress,
                                   @NonNull LinearLayout deliveryProcessContainer,
                                   @NonNull HorizontalScrollView deliveryProcessLayout,
                                   @NonNull TextView deliveryTime,
                                   @NonNull TextView establishMessage,
                                   @NonNull TextView establishTime,
                                   @NonNull ConstraintLayout expandClickRegion,
                                   @NonNull TextView expandStatusDescription,
                                   @NonNull TextView expandStatusMessage,
                                   @NonNull ConstraintLayout expandView,
                                   @NonNull TextView orderListBtn,
                                   @NonNull ProgressBar processAnimate,
                                   @NonNull Group processAnimateGroup,
                                   @NonNull View tradesOrderReminderDivider,
                                   @NonNull ImageView tradesOrderReminderExpandArrowDown,
                                   @NonNull View tradesOrderReminderExpandProcess1,
                                   @NonNull View tradesOrderReminderExpandProcess3,
                                   @NonNull ImageView tradesOrderReminderExpandRetailStoreFlag,
                                   @NonNull ImageView tradesOrderReminderExpandScooter,
                                   @NonNull TextView tradesOrderReminderExpandStatusTitle) {
        this.rootView = rootView;
        this.reminderLayout = expandView;
        this.constraintReminderExpandView = expandView;
        this.collapseLayout = collapseView;
        this.reminderCollapseViewStub = collapseView;
        this.contentLayout = deliveryProcessLayout;
        this.bannerText = expandStatusDescription;
        this.toggleButton = collapseCloseBtn;
        this.primaryText = expandStatusMessage;
        this.secondaryText = collapseStatusMessage;
        this.headlineText = deliveryAddress;
        this.descriptionText = deliveryTime;
        this.actionText = orderListBtn;
        this.progressContainer = deliveryProcessContainer;
        this.progressTitle = establishMessage;
        this.progressDate = establishTime;
        this.processAnimate = processAnimate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Declared as ConstraintLayout, narrower than the View the interface returns, which Java
        // allows for an override.
        return rootView;
    }
}
