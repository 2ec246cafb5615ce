/*
 * Holds references to one CoordinatorLayout tree: a RecyclerView, a TorlanixEmptyView, a
 * RelativeLayout with two TextViews, and a SwipeRefreshLayout. The constructor copies each
 * argument into its field, and getRoot returns the CoordinatorLayout so a caller can attach or set
 * the whole tree as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.views.TorlanixEmptyView;

/**
 * Binding for a CoordinatorLayout root with a RecyclerView, a TorlanixEmptyView, a RelativeLayout
 * and a SwipeRefreshLayout, each held as a final, non-null field.
 */
public final class CoordinatorListBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TorlanixEmptyView progressEmptyLayout;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final RelativeLayout storeCreditLayout;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final SwipeRefreshLayout stroeHistoryRefreshLayout;

    /**
     * Arguments are matched by position only. textView5 and textView6 are both TextView, so
     * swapping them still compiles but binds each field to the other label.
     */
    public CoordinatorListBinding(@NonNull CoordinatorLayout rootView,
                                  @NonNull RecyclerView list,
                                  @NonNull TorlanixEmptyView progressEmptyLayout,
                                  @NonNull TextView textView5,
                                  @NonNull RelativeLayout storeCreditLayout,
                                  @NonNull TextView textView6,
                                  @NonNull SwipeRefreshLayout stroeHistoryRefreshLayout) {
        this.rootView = rootView;
        this.list = list;
        this.progressEmptyLayout = progressEmptyLayout;
        this.textView5 = textView5;
        this.storeCreditLayout = storeCreditLayout;
        this.textView6 = textView6;
        this.stroeHistoryRefreshLayout = stroeHistoryRefreshLayout;
    }

    /**
     * Returns the same CoordinatorLayout passed to the constructor on every call; no view is
     * created here.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
