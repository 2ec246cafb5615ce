package com.torlanix.product.deliverypayment

import android.os.Bundle
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import com.torlanix.web.WebViewWithControlsFragment

/**
 * The payment promotion web page with the web controls, opened through its route
 * (PayPromotionWebFragment) at the target url its [PayPromotionWebFragmentArgs] carry.
 */
class PayPromotionWebViewFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The route's "targetUrl" argument is handed to the web page under the key it loads from.
        arguments?.let { args ->
            args.putString("com.torlanix.extra.url", PayPromotionWebFragmentArgs.fromBundle(args).targetUrl)
        }
        super.onCreate(savedInstanceState)
    }
}
