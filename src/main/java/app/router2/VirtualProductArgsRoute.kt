/*
 * Supplies the route entry for VirtualProductArgs: its property-name list, its argument class and
 * its lookup key in the virtualproduct args package.
 */
package app.router2

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import kotlin.reflect.KClass
import skuinfo.SkuProperties

object VirtualProductArgsRoute : SkuProperties {

    /**
     * Returns a new one-element list holding LoginInterceptor's fully qualified class name. The
     * description string passed to addClassName is ignored.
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

    override fun getArgsClass() : KClass<*> =  VirtualProductArgs::class

    override fun getKey() : String =  "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
}
