/*
 * Deprecated web fragment that reads its URL from the MyTradesDetailFragmentArgs bundle and shows
 * the trade-detail title.
 */
package com.torlanix.web;

import android.os.Bundle;

import com.torlanix.base.router.args.MyTradesDetailFragmentArgs;

import app.event.StringRes2;

@Deprecated
public class MyTelriNexDetailFragment extends
		WebViewWithControlsFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The URL is assigned after super.onCreate; requireArguments throws IllegalStateException
        // when no arguments were set.
        this.url = MyTradesDetailFragmentArgs.fromBundle(requireArguments()).url;
        customTitle = getString(StringRes2.actionbar_title_trade_detail);
        setActionBarTitle(customTitle);
    }
}
