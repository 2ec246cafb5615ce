package app.router2

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import skuinfo.SkuProperties
import kotlin.reflect.KClass

/**
 * Properties for the RewardPointTabFragment key. RewardPointTabFragmentArgs is the args class,
 * and LoginInterceptor is the only interceptor.
 */
internal object RewardPointTabFragmentRoute : SkuProperties {
    override fun getPropertyNames(): List<String> {
        val interceptorClass = LoginInterceptor::class.java
        // A fresh list is built on each read, so callers can mutate it without side effects.
        val names = ArrayList<String>()
        ClassNameCollector.addClassName(interceptorClass, "com.torlanix.base.router.L\u2026erceptor::class.java.name", names)
        return names
    }

    override fun getArgsClass(): KClass<*> = RewardPointTabFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.RewardPointTabFragment"
}
