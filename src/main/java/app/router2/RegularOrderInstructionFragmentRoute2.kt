package app.router2

import routeargs.LoginFragmentArgs
import skuinfo.SkuProperties
import kotlin.reflect.KClass

/**
 * Unlike RegularOrderFragmentRoute2, this has no interceptors, though it shares the
 * LoginFragmentArgs args class.
 */
internal object RegularOrderInstructionFragmentRoute2 : SkuProperties {
    /**
     * An empty list is created fresh on each read.
     */
    override fun getPropertyNames(): List<String> = ArrayList<String>()

    override fun getArgsClass(): KClass<*> = LoginFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.RegularOrderInstructionFragment"
}
