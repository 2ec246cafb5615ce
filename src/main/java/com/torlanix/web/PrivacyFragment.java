/*
 * Privacy-page web fragment: builds the URL from the host and the shop id, then sets the title,
 * removes the action bar buttons and collapses the app bar.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.event.AppBarHelper;
import app.event.StringRes2;

import config.AppConfig;

import settings.AppSettings;

public class PrivacyFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
        int shopId = AppSettings.StringResolver.getShopId();
		// The URL is built from the AppConfig host and the shop id; with shop id 12, the query
		// ends in shopId=12.
		this.url = "https://" + AppConfig.hosts.getHost()
                + "/MyAccount/AppPrivacy?shopId=" + shopId;
		super.onCreate(savedInstanceState);

        // set actionbar title
        setActionBarTitle(getString(StringRes2.actionbar_title_privacy));

        if (getActivity() instanceof WebViewContentActivity) {
            ((WebViewContentActivity) getActivity()).removeActionBarButtons();
        }
		AppBarHelper.INSTANCE.setExpanded(getActivity(), false);
	}
}
