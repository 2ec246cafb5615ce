/*
 * Binds the views of a loyalty-point transaction screen into public final fields so callers skip
 * view lookups. These include a back button, title, notification icon group, progress bar and a
 * RecyclerView inside a container. The constructor copies arguments into fields, and getRoot
 * returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class LoyaltyPointTransactionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IconTextView backButton;
    /**
     * contentGroup and notificationGroup are ConstraintLayout Groups; setting either one's
     * visibility switches all the views it references together.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Group notificationGroup;
    @NonNull
    public final ImageView notificationIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout containerView;
    @NonNull
    public final RecyclerView listView;

    /**
     * Parameters are positional, and several TextView and IconTextView arguments share a type, so
     * swapping two of them still compiles but binds the wrong view.
     */
    public LoyaltyPointTransactionBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull IconTextView backButton, @NonNull Group contentGroup,
            @NonNull TextView titleText, @NonNull TextView widgetTitle,
            @NonNull Group notificationGroup, @NonNull ImageView notificationIcon,
            @NonNull TextView titleBottom, @NonNull ProgressBar progressBar,
            @NonNull IconTextView listIcon, @NonNull ConstraintLayout containerView,
            @NonNull RecyclerView listView, @NonNull TextView emptyMessage) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.notificationGroup = notificationGroup;
        this.notificationIcon = notificationIcon;
        this.progressBar = progressBar;
        this.containerView = containerView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
