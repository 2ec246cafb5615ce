package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * References for a RecyclerView, a SwipeRefreshLayout, a title TextView and the emptyLayout
 * RelativeLayout, all under one RelativeLayout root.
 */
public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout emptyLayout;

    /**
     * rootLayout and emptyLayout share the type RelativeLayout, so swapping them in the call
     * still compiles.
     */
    public RefreshListBinding(@NonNull RelativeLayout rootLayout,
                              @NonNull TextView titleText,
                              @NonNull RecyclerView recyclerView,
                              @NonNull SwipeRefreshLayout refreshLayout,
                              @NonNull RelativeLayout emptyLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
