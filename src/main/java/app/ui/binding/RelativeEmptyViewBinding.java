/*
 * Inflates the relative_empty_view layout and binds it. inflate looks up the recycler and empty
 * views by id and only builds the binding through the constructor when both are found. A missing
 * view ends in a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.torlanix.views.TorlanixEmptyView;

import app.event.LayoutIds;
import app.event.ViewIds;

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

    /** Inflates relative_empty_view and binds its list and empty view. */
    @NonNull
    public static RelativeEmptyViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still uses parent to build the root's layout params;
        // the view is attached by hand below, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(LayoutIds.relative_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the current lookup, so the message names the recycler view id if that view was
        // missing, or the empty view id if only that one was.
        int id = ViewIds.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = ViewIds.empty_view;
            TorlanixEmptyView emptyView = ViewBindings.findChildViewById(root, id);
            if (emptyView != null) {
                return new RelativeEmptyViewBinding((RelativeLayout) root, recyclerView, emptyView);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
