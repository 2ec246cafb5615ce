/*
 * Web fragment that sets no URL of its own and, once the base onCreate has run, sets the
 * invoice-detail action bar title.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.event.StringRes2;

public class MyInvoiceDetailV2Fragment extends
		WebViewWithControlsFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        customTitle = getString(StringRes2.actionbar_title_invoice_detail);
        setActionBarTitle(customTitle);
	}
}
