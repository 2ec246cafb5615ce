/*
 * Supplies the route entry for BindingFavoriteLocationFragment: its property-name list, its
 * argument class and its lookup key. BindingFavoriteLocationFragmentRegistrar registers this
 * object.
 */
package app.router2

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import kotlin.reflect.KClass
import skuinfo.SkuProperties

object BindingFavoriteLocationFragmentArgsRoute : SkuProperties {

    /**
     * Each call builds a fresh list with just LoginInterceptor's class name. The description
     * argument to addClassName is dropped, and only Class.name is added.
     */
    override fun getPropertyNames(): List<String> {
        val list = ArrayList<String>()
        with(ClassNameCollector) {
            LoginInterceptor::class.java.addClassName(
                "com.torlanix.base.router.L\u2026erceptor::class.java.name",
                list
            )
        }
        return list
    }

    override fun getArgsClass() : KClass<*> =  BindingFavoriteLocationFragmentArgs::class

    override fun getKey() : String =  "com.torlanix.base.router.args.BindingFavoriteLocationFragment"
}
