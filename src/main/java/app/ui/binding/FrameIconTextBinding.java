/*
 * Holds a FrameLayout root wrapping a ConstraintLayout container, plus two IconTextViews and three
 * TextViews, all as final fields set only by the constructor; getRoot returns the FrameLayout, not
 * the container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class FrameIconTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final IconTextView iconOne;

    @NonNull
    public final IconTextView iconTwo;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * iconFrameOne and iconFrameTwo are stored as iconOne and iconTwo, while the three labels keep
     * their names; only position tells the arguments of the same type apart.
     */
    public FrameIconTextBinding(
            @NonNull FrameLayout root,
            @NonNull ConstraintLayout container,
            @NonNull IconTextView iconFrameOne,
            @NonNull IconTextView iconFrameTwo,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree
    ) {
        this.root = root;
        this.container = container;
        this.iconOne = iconFrameOne;
        this.iconTwo = iconFrameTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
