/*
 * Handles a web URL by opening the shopping cart, then navigating to web content built from
 * MyTelriNexArgs, and finally finishing the current activity.
 */
package shoppingcart

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.AppRoutes
import app.router2.webViewContentRoute
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebStrategy
import router.AppRouter

internal class TelriNexUrlHandler : WebStrategy {

    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        AppRoutes.openShoppingCart(activity)
        AppRouter.webViewContentRoute(
            WebActivityArgs(
                "com.torlanix.base.router.args.MyTelriNex",
                MyTelriNexArgs().toBundle()
            )
        )
            .navigate(activity, null)
        // Finishing last lets both navigations start from the activity before it closes. A null
        // activity is not finished.
        activity?.finish()
    }
}
