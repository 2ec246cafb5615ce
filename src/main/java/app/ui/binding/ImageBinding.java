/*
 * Exposes the ConstraintLayout root and one ImageView of a small layout, and returns that root
 * from getRoot so the layout can be attached to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * rootView and root are both ConstraintLayout. The rootView field, which getRoot returns,
     * comes from the first argument only.
     */
    public ImageBinding(@NonNull ConstraintLayout rootView,
                        @NonNull ConstraintLayout root,
                        @NonNull ImageView image,
                        @NonNull TextView center,
                        @NonNull TextView left,
                        @NonNull TextView right) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
