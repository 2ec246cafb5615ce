/*
 * Holds a plain View root with a ScrimView and a RecyclerView as final fields; the root is typed
 * only as View, so callers that need a layout type must cast it, and all three come in through the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.ScrimView;

public final class ScrimListBinding implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final ScrimView scrimView;

    @NonNull
    public final RecyclerView recyclerView;

    public ScrimListBinding(
            @NonNull View root,
            @NonNull ScrimView scrimView,
            @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.scrimView = scrimView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
