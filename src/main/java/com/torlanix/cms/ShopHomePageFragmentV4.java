/*
 * Shows the CMS main page inside a pull-to-refresh container, with a CmsPageView2 acting as the
 * presenter. Refresh gestures and the onResume and onStop calls are forwarded to the presenter. It
 * is also told when the page becomes visible to the user. The page view reports through
 * onRefreshRequested, which ends the refresh state.
 */
package com.torlanix.cms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event.LayoutIds;
import app.event.ViewIds;
import app.cms.view.CmsPageCallbacks;
import app.cms.view.CmsPageView2;
import app.cms.view.CmsRefreshListener;
import app.permission.PermissionRequester;
import app.widget.WidgetLayouts;

import com.torlanix.base.helper.PermissionHelper;
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;

public class ShopHomePageFragmentV4 extends PullToRefreshFragmentV3
        implements CmsRefreshListener {

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public CmsPageCallbacks presenter;

    @Override
    public void onRefreshRequested() {
        // Callback from the CMS view, registered as its refresh listener, that ends the
        // pull-to-refresh state.
        finishRefreshing();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(WidgetLayouts.swipe_refresh_widget, container, false);
        View view = inflater.inflate(LayoutIds.shop_home_v4, swipeRefreshLayout, true);
        LinearLayout container_cms = view.findViewById(ViewIds.container);

        // Main-page type with no hash code; unlike the hidden page, the content is not picked by
        // an argument.
        CmsPageView2 cmsPageView = new CmsPageView2(this.getContext(), CmsPageType.MainPage, null, new PermissionHelper(new PermissionRequester(this)));
        cmsPageView.setOnCmsViewRefreshedListener(this);
        container_cms.addView(cmsPageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        presenter = cmsPageView;
        // Called after the page layout and CMS view are in place inside the swipe layout.
        setupSwipeRefreshLayout();

        return view;
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can come before onCreateView, while presenter is still null, so the visibility
        // notice is then skipped.
        if (isVisibleToUser && presenter != null) {
            presenter.onUserVisible();
        }
    }
}
