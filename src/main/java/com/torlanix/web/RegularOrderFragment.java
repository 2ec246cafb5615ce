/*
 * Web fragment for the regular-order page that sets both url and customTitle before the base
 * onCreate runs, then applies the title to the action bar.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.event.StringRes2;

import config.AppConfig;

// 定期訂購
public class RegularOrderFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.url = AppConfig.getRegularOrderUrl();

        customTitle = getString(StringRes2.brivanor_regular_order);
        super.onCreate(savedInstanceState);
        setActionBarTitle(customTitle);
    }

}
