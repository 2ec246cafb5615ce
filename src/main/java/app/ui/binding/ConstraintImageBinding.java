/*
 * Holds a ConstraintLayout root and one ImageView inside it as final fields; with no inflate or
 * bind method, the caller finds both views and passes them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    public ConstraintImageBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView imageView
    ) {
        this.root = root;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
