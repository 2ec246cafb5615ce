/*
 * Groups a ConstraintLayout root with a TorlanixEmptyView, a RecyclerView and a ProgressBar in
 * final fields. With no inflate or bind method, callers find the views themselves and pass them to
 * the constructor, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

public final class EmptyListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TorlanixEmptyView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    public EmptyListBinding(
            @NonNull ConstraintLayout root,
            @NonNull TorlanixEmptyView emptyView,
            @NonNull RecyclerView recyclerView,
            @NonNull ProgressBar progressBar
    ) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
