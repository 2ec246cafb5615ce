package app.router2

import routing.FragmentRouteRegistry
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutWebFragment

//region QuickCheckoutWebFragment

val QuickCheckoutWebFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(QuickCheckoutWebFragment::class.java.name, QuickCheckoutWebFragmentSpec)
}
