/*
 * Route entry for InviteCodeFragment that uses LoginFragmentArgs as its argument class. Its key
 * sits in the base router args package.
 */
package app.router2

import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import routeargs.LoginFragmentArgs
import skuinfo.SkuProperties

object InviteCodeFragmentRoute : SkuProperties {

    /**
     * Returns a fresh list holding only LoginInterceptor's fully qualified class name.
     * addClassName discards the description argument.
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

    override fun getArgsClass() : KClass<*> =  LoginFragmentArgs::class

    override fun getKey() : String =  "com.torlanix.base.router.args.InviteCodeFragment"
}
