/*
 * Route spec that NormeRioListMainFragmentRoute registers. Its property list is empty, so it names
 * no LoginInterceptor, and NormeRioListMainFragmentArgs is its args type.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.args.NormeRioListMainFragmentArgs
import kotlin.reflect.KClass

object NormeRioListMainFragmentSpec : SkuProperties {

    override fun getKey(): String {
        return "com.torlanix.base.router.args.NormeRioListMainFragment"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return NormeRioListMainFragmentArgs::class
    }
}
