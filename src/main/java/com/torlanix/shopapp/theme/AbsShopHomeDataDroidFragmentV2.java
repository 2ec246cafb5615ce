package com.torlanix.shopapp.theme;

import java.util.ArrayList;

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;

import sections.HomeSection;

/**
 * Pull-to-refresh home page fed with sections: a pull or an empty page asks for the home data
 * ({@link #loadHomeData()}), and the subclass draws what arrives ({@link #renderSections}).
 */
public abstract class AbsShopHomeDataDroidFragmentV2 extends PullToRefreshFragmentV3 {

    public abstract void renderSections(ArrayList<HomeSection> sections);

    public abstract void clearSections();

    public abstract void notifySectionsChanged();

    /**
     * Asks for the home sections and ends the refresh spinner. No home layout source is in the
     * app yet, so nothing is delivered to {@link #renderSections}.
     */
    public void loadHomeData() {
        if (swipeRefreshLayout != null) {
            finishRefreshing();
        }
    }

    @Override
    public void onRefresh() {
        clearSections();
        loadHomeData();
    }
}
