/*
 * Supplies the route entry for AddressBookWebFragment: its property-name list, its argument class
 * and its lookup key. AddressBooksWebViewFragmentRoute registers this object.
 */
package app.router2

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import kotlin.reflect.KClass
import skuinfo.SkuProperties

object AddressBookWebFragmentArgsRoute : SkuProperties {

    /**
     * Returns a new one-element list on each call, holding LoginInterceptor's fully qualified
     * class name. addClassName ignores the description string.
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

    override fun getArgsClass() : KClass<*> =  AddressBookWebFragmentArgs::class

    override fun getKey() : String =  "com.torlanix.base.router.args.AddressBookWebFragment"
}
