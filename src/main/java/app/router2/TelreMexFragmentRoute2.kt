package app.router2

import com.torlanix.base.router.args.TelreMexFragmentArgs
import skuinfo.SkuProperties
import kotlin.reflect.KClass

/**
 * Properties for the TelreMexFragment key. It has no interceptors, and
 * TelreMexFragmentArgs is the args class.
 */
internal object TelreMexFragmentRoute2 : SkuProperties {
    override fun getPropertyNames(): List<String> = ArrayList<String>()

    override fun getArgsClass(): KClass<*> = TelreMexFragmentArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.TelreMexFragment"
}
