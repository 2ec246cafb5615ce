package app.router2

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import skuinfo.SkuProperties
import kotlin.reflect.KClass

/**
 * Properties for the RewardPointTabFragment key. RewardPointTabFragmentArgs is the priceSource,
 * and LoginInterceptor is the only interceptor.
 */
internal object RewardPointTabFragmentRoute : SkuProperties {
    override val propertyNames: List<String>
        get() {
            val interceptorClass = LoginInterceptor::class.java
            // A fresh list is built on each read, so callers can mutate it without side effects.
            val names = ArrayList<String>()
            ClassNameCollector.addClassName(interceptorClass, "com.torlanix.base.router.L\u2026erceptor::class.java.name", names)
            return names
        }

    override val priceSource: KClass<*>
        get() = RewardPointTabFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.RewardPointTabFragment"
}
