/*
 * Inflates a tab screen holding a TabLayout, a ViewPager and a ProgressBar. Each time the view is
 * created, it requests the shop information for the shop id and app token stored in AppSettings.
 * The result goes to a ShopInformationObserver that is given this fragment. The subscription is
 * handed to the base class through addDisposable. The toolbar is kept flat, and the tab strip is
 * raised instead on each resume.
 */
package com.torlanix.shopinformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import settings.AppSettings;

import io.reactivex.disposables.Disposable;

import ui.ElevationUtils;

import app.shopinfo.ShopInformationObserver;

import api.ApiCallExecutor;

import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;

public class ShopInformationTabFragment extends RetrofitActionBarFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Public view fields, assigned in onCreateView and null before that. The observer receives the
     * fragment, so it can reach them.
     */
    public ViewPager viewPager;

    public TabLayout tabLayout;

    public ProgressBar progressBar;

    @Override
    public ElevationUtils getToolbarElevation() {
        // Flat toolbar, so the elevation shows on the tab strip below it.
        return ElevationUtils.LevelZero;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(StringRes2.actionbar_title_shop_information);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.shop_intro_tab_layout, container, false);
        tabLayout = (TabLayout) view.findViewById(ViewIds.shop_intro_tabs);
        viewPager = (ViewPager) view.findViewById(ViewIds.shop_intro_view_pager);
        progressBar = (ProgressBar) view.findViewById(ViewIds.shop_intro_progress_bar);

        int shopId = AppSettings.INSTANCE.getShopId();
        String appToken = AppSettings.INSTANCE.getAppToken();


        // Runs on every onCreateView, so recreating the view fetches the shop information again.
        Disposable d = ApiCallExecutor.execute(TorlaNixApiClient.instance.apiService.getShopInformation(shopId, appToken))
                .subscribeWith(new ShopInformationObserver(this));
        // Registers the subscription with the base fragment.
        addDisposable(d);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applied on every resume, not only on the first one.
        ElevationUtils.elevate(tabLayout, ElevationUtils.LevelOne);

    }

}
