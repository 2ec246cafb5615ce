package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

/**
 * Holds a RelativeLayout root with a RecyclerView and a TorlanixEmptyView. The fields are final, so
 * re-inflated views need a new binding.
 */
public final class RelativeEmptyViewBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TorlanixEmptyView emptyView;

    public RelativeEmptyViewBinding(
            @NonNull RelativeLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull TorlanixEmptyView emptyView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
