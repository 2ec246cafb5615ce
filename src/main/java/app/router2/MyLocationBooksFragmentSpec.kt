/*
 * Route spec that MyLocationBooksFragmentRoute binds to MyLocationBooksFragment. It names
 * LoginInterceptor as its one property and LoginFragmentArgs as its args class.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.LoginInterceptor
import routeargs.LoginFragmentArgs
import kotlin.reflect.KClass

object MyLocationBooksFragmentSpec
    : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MyLocationBooksFragment"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return LoginFragmentArgs::class
    }
}
