/*
 * Describes one route as a SkuProperties object: a fixed lookup key, LoginInterceptor as its
 * single property name, and the shared LoginFragmentArgs type.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.LoginInterceptor
import routeargs.LoginFragmentArgs
import kotlin.reflect.KClass

/**
 * Also registered for BrivaNorFragmentV2, so changes here affect that route too.
 */
object BrivaNorFragmentSpec
    : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.BrivaNorFragment"
    }

    override fun getPropertyNames(): List<String> {
        // Each call builds a new list that holds only LoginInterceptor's fully qualified class
        // name.
        return arrayListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return LoginFragmentArgs::class
    }
}
