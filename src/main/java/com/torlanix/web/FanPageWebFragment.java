/*
 * Shows a fixed fan-page URL under the sidebar title, asks a WebViewContentActivity host to show
 * its action bar buttons, and logs a screen view on resume.
 */
package com.torlanix.web;

import app.analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import app.event.StringRes2;

public class FanPageWebFragment extends WebViewWithControlsFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // url and customTitle are set before super.onCreate so they are in place when the base
        // onCreate runs; setHasOptionsMenu(true) is what makes onCreateOptionsMenu get called.
        this.url = "https://www.facebook.com/";
        this.customTitle = getString(StringRes2.sidebar_fanpage);
        setHasOptionsMenu(true);

		super.onCreate(savedInstanceState);
    }

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getActivity() instanceof WebViewContentActivity) {
            ((WebViewContentActivity) getActivity())
                    .showActionBarButtons(true, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 最外層的Fragment才做tracking
        if (getParentFragment() == null) {
            AnalyticsTracker.getInstance()
                    .trackScreen(getString(StringRes2.fa_fan_page), null, null, false);
        }
    }
}
