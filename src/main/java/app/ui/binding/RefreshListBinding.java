package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * References for a RecyclerView, a SwipeRefreshLayout, an error TextView and the wishListEmptyView
 * RelativeLayout, all under one RelativeLayout root.
 */
public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final SwipeRefreshLayout listRefreshLayout;

    @NonNull
    public final RelativeLayout wishListEmptyView;

    /**
     * rootView and wishListEmptyView share the type RelativeLayout, so swapping them in the call
     * still compiles.
     */
    public RefreshListBinding(@NonNull RelativeLayout rootView,
                              @NonNull TextView errorText,
                              @NonNull RecyclerView recycleView,
                              @NonNull SwipeRefreshLayout listRefreshLayout,
                              @NonNull RelativeLayout wishListEmptyView) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.recycleView = recycleView;
        this.listRefreshLayout = listRefreshLayout;
        this.wishListEmptyView = wishListEmptyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
