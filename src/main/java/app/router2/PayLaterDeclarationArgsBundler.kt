/*
 * Fills a RouteInfo for the pay-later declaration fragment. It first sets the fragment's request
 * code through RequestCodeSetter, then puts args.declaration into a fresh Bundle under
 * "declaration" as extras.
 */
package app.router2

import android.os.Bundle
import bundles.putArg
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import router.RouteInfo

class PayLaterDeclarationArgsBundler(
    val args: PayLaterDeclarationFragmentArgs,
    val requestCode: Int
) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.fragment(RequestCodeSetter(requestCode))
        val bundle = Bundle()
        String::class.java.putArg(bundle, args.declaration, "declaration")
        routeInfo.extras(bundle)
    }

}
