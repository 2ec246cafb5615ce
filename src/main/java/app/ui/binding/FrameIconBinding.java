/*
 * Holds a FrameLayout root and a single IconTextView in final fields; the caller supplies both
 * through the constructor and getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class FrameIconBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final IconTextView iconView;

    public FrameIconBinding(
            @NonNull FrameLayout root,
            @NonNull IconTextView iconView
    ) {
        this.root = root;
        this.iconView = iconView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
