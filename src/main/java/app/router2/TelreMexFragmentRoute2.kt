package app.router2

import com.torlanix.base.router.args.TelreMexFragmentArgs
import skuinfo.SkuProperties
import kotlin.reflect.KClass

/**
 * Properties for the TelreMexFragment key. It has no interceptors, and
 * TelreMexFragmentArgs is the priceSource.
 */
internal object TelreMexFragmentRoute2 : SkuProperties {
    override val propertyNames: List<String>
        get() = ArrayList<String>()

    override val priceSource: KClass<*>
        get() = TelreMexFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.TelreMexFragment"
}
