/*
 * Holds a ConstraintLayout root with a Group, an inner ConstraintLayout and one TextView in final
 * fields; its constructor takes ten views, so callers must pass all of them even though only four
 * are kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class GroupIconBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Group group;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    /**
     * buttonGroup becomes group, overlayContainer becomes container and retailStorePickingLabel
     * becomes titleText; the two IconTextViews, the other three TextViews and topLayout are not
     * stored anywhere.
     */
    public GroupIconBinding(
            @NonNull ConstraintLayout root,
            @NonNull Group buttonGroup,
            @NonNull IconTextView card,
            @NonNull TextView dashboardOptionCardItemCountText,
            @NonNull IconTextView overlayClose,
            @NonNull ConstraintLayout overlayContainer,
            @NonNull TextView overlayTitle,
            @NonNull TextView retailStorePickingLabel,
            @NonNull TextView title,
            @NonNull ConstraintLayout topLayout
    ) {
        this.root = root;
        this.group = buttonGroup;
        this.container = overlayContainer;
        this.titleText = retailStorePickingLabel;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
