/*
 * Opens a fixed open-shop intro page, with sharing turned off before the base onCreate runs.
 */
package com.torlanix.web;

import android.os.Bundle;

import ad.tracking.AdTrackingHelper;

import config.AppConfig;

import settings.AppSettings;

public class OpenShopWebPageFragment extends
        WebViewWithControlsFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.url = "https://shop-vendor.example/act/openshop/intro.html#form";
        this.shareEnabled = false;
        super.onCreate(savedInstanceState);

        // After the base setup, sets the cookie isDisplayHeader=true for the base URL on the app
        // domain with path "/".
        AdTrackingHelper.setCookie(AppConfig.getBaseUrl(), "isDisplayHeader", "true", AppSettings.StringResolver.getAppDomain(), "/");
    }
}
