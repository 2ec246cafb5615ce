/*
 * Web fragment for the invoice list page, with a URL that UrlBuilder and UrlHelper build from the
 * configured hosts.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.event.StringRes2;

import config.AppConfig;
import config.UrlBuilder;
import config.UrlHelper;

public class MyInvoiceBooksFragment extends WebViewWithControlsFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // set custom url
        StringBuilder url = new StringBuilder("https://");
        UrlBuilder.append(AppConfig.hosts, url, "/MyAccount/InvoiceList?&shopId=");

        // The URL is assigned before super.onCreate, while the title is set only after it.
        this.url = UrlHelper.build(AppConfig.hosts, url);
        super.onCreate(savedInstanceState);

        customTitle = getString(StringRes2.actionbar_title_invoice_book);
        setActionBarTitle(customTitle);
	}
}
