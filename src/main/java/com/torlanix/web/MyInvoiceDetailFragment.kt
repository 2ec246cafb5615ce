/*
 * Loads the invoice URL from the navigation arguments. It sets the invoice detail title on the
 * action bar and stores it in customTitle.
 */
package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import app.event.StringRes2
import androidx.navigation.NavArgsLazy

class MyInvoiceDetailFragment : WebViewWithControlsFragment() {

    private val navArgs by NavArgsLazy(MyInvoiceDetailFragmentArgs::class) { requireArguments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = navArgs.url
        val title = getString(StringRes2.actionbar_title_invoice_detail)

        setActionBarTitle(title)
        customTitle = title
    }
}
