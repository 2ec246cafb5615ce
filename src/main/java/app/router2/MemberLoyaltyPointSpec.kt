/*
 * Route spec that MemberLoyaltyPointActivityRoute registers for MemberLoyaltyPointActivity. It
 * requires LoginInterceptor and reuses LoginFragmentArgs rather than a screen-specific args class.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.LoginInterceptor
import routeargs.LoginFragmentArgs
import kotlin.reflect.KClass

object MemberLoyaltyPointSpec
    : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MemberLoyaltyPoint"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return LoginFragmentArgs::class
    }
}
