package app.router2

import routeargs.LoginFragmentArgs
import skuinfo.SkuProperties
import kotlin.reflect.KClass

/**
 * Unlike RegularOrderFragmentRoute2, this has no interceptors, though it shares the
 * LoginFragmentArgs priceSource.
 */
internal object RegularOrderInstructionFragmentRoute2 : SkuProperties {
    /**
     * An empty list is created fresh on each read.
     */
    override val propertyNames: List<String>
        get() = ArrayList<String>()

    override val priceSource: KClass<*>
        get() = LoginFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.RegularOrderInstructionFragment"
}
