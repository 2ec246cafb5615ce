/*
 * Hosts the pay-ready checkout web page and sends the user back to the shopping cart when that
 * page asks. createFragment picks the global or the Taiwan fragment by a feature flag and hands it
 * the URL taken from the launching intent. The fragment then calls back through the PayReadyHost
 * methods, and the routing ones end this activity.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.AppRoutes
import app.router2.shoppingCartRoute
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment
import db.PayReadyHost
import router.AppRouter
import settings.AppSettings
import session.LoginStatus
import java.util.Locale

class PayReadyActivity : NyBaseContentFragmentActivity(), PayReadyHost {

    override fun createFragment(): Fragment {
        // With no extras the URL argument becomes null instead of failing.
        val bundle = intent.extras ?: Bundle()
        val args = Bundle()
        args.putString(
            "com.torlanix.extra.url",
            bundle.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url")
        )
        // Both branches turn off the fragment's cookie reset and ad-tracking setup in onCreate.
        val fragment = if (AppSettings.stringResolver.isGlobalPayReadyFeature) {
            args.putBoolean(PayReadyFragment.ARGUMENT_KEY_REINIT_COOKIE_WITH_ADTRACK_ID, false)
            GlobalPayReadyFragment()
        } else {
            args.putBoolean(PayReadyFragment.ARGUMENT_KEY_REINIT_COOKIE_WITH_ADTRACK_ID, false)
            TaiwanPayReadyFragment()
        }
        fragment.arguments = args
        return fragment
    }

    override fun onRouteToShoppingCart(url: String) {
        // The whole URL is lowercased, so the parameter is read by its lowercase name and its
        // value comes back lowercase: ?PreviewType=Gift gives gift. A logged-out user always gets
        // null.
        val uri = Uri.parse(url.lowercase(Locale.getDefault()))
        val query = uri.query ?: ""
        val previewType = if (LoginStatus.instance.getAuthHelper(this).isLoggedIn &&
            query.contains("previewType", ignoreCase = true)
        ) {
            uri.getQueryParameter("previewtype")
        } else {
            null
        }
        AppRouter.instance.shoppingCartRoute(ShoppingCartActivityArgs(previewType)).navigate(this, null)
        finish()
    }

    override fun onPayCompleted() {
        // The cart is opened with this activity as context right after finish is requested.
        finish()
        AppRoutes.openShoppingCart(this)
    }

    override fun onPayWarning(message: String) {}

    override fun onPayAbort() {}
}
