/*
 * Service-intro web fragment that fills a configured URL format with the domain and the number 1,
 * sets a share title, then sets the about-shop title once the base onCreate has run.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.event.StringRes2;

import config.AppConfig;

public class ShopServiceIntroFragment extends WebViewWithControlsFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // String.format receives the domain as the first argument and 1 as the second, so the
        // configured format must expect them in that order.
        this.url = String.format(AppConfig.getShopServiceIntroUrlFormat(),
                AppConfig.hosts.getDomain(),
                Integer.valueOf(1));

        this.shareTitle = "QuestionInsert";
        super.onCreate(savedInstanceState);

        customTitle =
                getString(StringRes2.actionbar_title_about_shop);
        setActionBarTitle(customTitle);
    }

}
