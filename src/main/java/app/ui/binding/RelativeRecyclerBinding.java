/*
 * Inflates the reward_gift_list_recycleview_layout layout and binds its RelativeLayout root and
 * RecyclerView; inflate looks the list up by id, while the public constructor accepts views the
 * caller already has.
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

import app.event.LayoutIds;
import app.event.ViewIds;

public final class RelativeRecyclerBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public RelativeRecyclerBinding(
            @NonNull RelativeLayout root,
            @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates reward_gift_list_recycleview_layout and binds its list. */
    @NonNull
    public static RelativeRecyclerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach as false uses parent only as the source of layout params; the root is
        // attached just after, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.reward_gift_list_recycleview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = ViewIds.reward_detail_recyclerview;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            // The root is cast to RelativeLayout, which throws ClassCastException if the layout
            // root is some other type.
            return new RelativeRecyclerBinding((RelativeLayout) root, recyclerView);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
