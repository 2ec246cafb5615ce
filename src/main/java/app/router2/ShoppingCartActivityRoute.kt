package app.router2

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import skuinfo.SkuProperties
import kotlin.reflect.KClass

/**
 * Properties for the ShoppingCartActivity key. LoginInterceptor is the only interceptor, and
 * ShoppingCartActivityArgs is the args class.
 */
internal object ShoppingCartActivityRoute : SkuProperties {
    override fun getPropertyNames(): List<String> {
        val interceptorClass = LoginInterceptor::class.java
        val names = ArrayList<String>()
        ClassNameCollector.addClassName(interceptorClass, "com.torlanix.base.router.L\u2026erceptor::class.java.name", names)
        return names
    }

    override fun getArgsClass(): KClass<*> = ShoppingCartActivityArgs::class

    /**
     * This is the same key that shoppingCartRoute passes to createRouteMeta. Changing one without
     * the other puts them out of step.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.ShoppingCartActivity"
}
