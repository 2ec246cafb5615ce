/*
 * Location-book web fragment: the URL from AppConfig is set before the base onCreate, and the
 * title after it.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.event.StringRes2;

import config.AppConfig;

public class MyLocationBooksFragment extends
		WebViewWithControlsFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists and sets up the base class's WebView scroll listener with
        // the argument 150.0f.
        setupWebViewScrollListener(150.0f);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        this.url = AppConfig.getLocationBookUrl();
        super.onCreate(savedInstanceState);

        customTitle = getString(StringRes2.actionbar_title_location_book);
        setActionBarTitle(customTitle);
    }
}
