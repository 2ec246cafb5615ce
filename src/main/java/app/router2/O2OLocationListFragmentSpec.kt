/*
 * Route spec that O2OLocationListFragmentRoute registers for O2OLocationListFragment, with an
 * empty property list and O2OLocationListFragmentArgs as its args type.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import kotlin.reflect.KClass

object O2OLocationListFragmentSpec : SkuProperties {

    override fun getKey(): String {
        return "com.torlanix.base.router.args.O2OLocationListFragment"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return O2OLocationListFragmentArgs::class
    }
}
