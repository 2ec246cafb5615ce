/*
 * Supplies the route entry for FeverSocialWebFragment: its property-name list, its argument class
 * and its lookup key. FeverSocialWebFragmentRegistrar registers this object.
 */
package app.router2

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import kotlin.reflect.KClass
import skuinfo.SkuProperties

object FeverSocialWebFragmentArgsRoute : SkuProperties {

    /**
     * Returns a new list on each call that contains only LoginInterceptor's class name. The
     * description string given to addClassName is not stored.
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

    override fun getArgsClass() : KClass<*> =  FeverSocialWebFragmentArgs::class

    override fun getKey() : String =  "com.torlanix.base.router.args.FeverSocialWebFragment"
}
