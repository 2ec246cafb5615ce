package app.router2

import com.torlanix.base.router.LoginInterceptor
import routeargs.LoginFragmentArgs
import skuinfo.SkuProperties
import kotlin.reflect.KClass

/**
 * Route properties for the RegularOrderFragment key. The interceptor list holds LoginInterceptor,
 * and LoginFragmentArgs is the args class.
 */
internal object RegularOrderFragmentRoute2 : SkuProperties {
    override fun getPropertyNames(): List<String> {
        val interceptorClass = LoginInterceptor::class.java
        // A new list is built on every read, so a caller that mutates it never affects later
        // reads.
        val names = ArrayList<String>()
        ClassNameCollector.addClassName(interceptorClass, "com.torlanix.base.router.L\u2026erceptor::class.java.name", names)
        return names
    }

    override fun getArgsClass(): KClass<*> = LoginFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.RegularOrderFragment"
}
