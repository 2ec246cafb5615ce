/*
 * Route spec that QuickCheckoutWebFragmentRoute binds to QuickCheckoutWebFragment.
 * RouteGroupInitializer passes that route to nyfragment, so this spec's key, interceptor and args
 * class take effect there.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import kotlin.reflect.KClass

object QuickCheckoutWebFragmentSpec
    : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.QuickCheckoutWebFragment"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return QuickCheckoutWebFragmentArgs::class
    }
}
