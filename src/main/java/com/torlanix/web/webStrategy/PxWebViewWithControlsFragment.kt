package com.torlanix.web.webStrategy

import android.os.Bundle
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.web.WebViewWithControlsFragment

/**
 * The retail-store (PX) web page with the web controls, opened through its route
 * (PxWebWithControlFragment, login required) at the url its [PxWebFragmentArgs] carry.
 */
class PxWebViewWithControlsFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The route's "url" argument is handed to the web page under the key it loads from.
        arguments?.let { args ->
            PxWebFragmentArgs.fromBundle(args).url?.let { args.putString("com.torlanix.extra.url", it) }
        }
        super.onCreate(savedInstanceState)
    }
}
