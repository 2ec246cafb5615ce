package com.torlanix.base.views.appcompat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.R;

/**
 * An {@link ActionBarFragment} whose content sits in a {@link SwipeRefreshLayout}: the subclass
 * assigns {@link #swipeRefreshLayout}, calls the setup to give it the pull-to-refresh colour and
 * wire it to {@link #onRefresh()}, and ends the spinner with {@link #finishRefreshing()}.
 */
public abstract class PullToRefreshFragmentV3 extends ActionBarFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipeRefreshLayout;

    /** Colours the refresh spinner and makes a pull call {@link #onRefresh()}. */
    public void setupSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.bg_common_pullrefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public void setupRefreshLayout() {
        setupSwipeRefreshLayout();
    }

    public void setupPullToRefresh() {
        setupSwipeRefreshLayout();
    }

    public void setSwipeRefreshLayoutOffset() {
        setupSwipeRefreshLayout();
    }

    public void initPullToRefresh() {
        setupSwipeRefreshLayout();
    }

    /** Stops the refresh spinner. */
    public void finishRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void onRefreshComplete() {
        finishRefreshing();
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setRefreshLayout(SwipeRefreshLayout layout) {
        swipeRefreshLayout = layout;
    }

    public SwipeRefreshLayout getPtrLayout() {
        return swipeRefreshLayout;
    }

    public void setPtrLayout(SwipeRefreshLayout layout) {
        swipeRefreshLayout = layout;
    }

    public SwipeRefreshLayout getPullToRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setPullToRefreshLayout(SwipeRefreshLayout layout) {
        swipeRefreshLayout = layout;
    }
}
