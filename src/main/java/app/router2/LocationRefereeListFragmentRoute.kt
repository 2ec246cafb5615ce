/*
 * Route entry for LocationRefereeListFragment: an empty property-name list,
 * LocationRefereeListFragmentArgs as its argument class, and a key in the base router args
 * package.
 */
package app.router2

import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import kotlin.reflect.KClass
import skuinfo.SkuProperties

object LocationRefereeListFragmentRoute : SkuProperties {

    override fun getPropertyNames(): List<String> {
        return ArrayList()
    }

    override fun getArgsClass() : KClass<*> =  LocationRefereeListFragmentArgs::class

    override fun getKey() : String =  "com.torlanix.base.router.args.LocationRefereeListFragment"
}
