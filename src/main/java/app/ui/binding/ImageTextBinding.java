/*
 * Holds a ConstraintLayout root with one ImageView and one TextView as final fields. With no
 * inflate or bind method, the caller looks up both child views and passes them, with the root, to
 * the constructor, and getRoot hands back the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    public ImageTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView iconView,
            @NonNull TextView titleView
    ) {
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
