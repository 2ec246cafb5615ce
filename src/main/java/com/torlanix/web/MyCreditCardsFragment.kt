/*
 * Points the web view at the credit card list page before super.onCreate runs, joining the
 * configured base URL with that path.
 */
package com.torlanix.web

import android.os.Bundle
import config.AppConfig
import config.UrlJoiner

class MyCreditCardsFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        url = UrlJoiner.join(AppConfig.baseUrl, StringBuilder("https://"), "/V2/MyAccount/CreditCardList")
        super.onCreate(savedInstanceState)
    }
}
