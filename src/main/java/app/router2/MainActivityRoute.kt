/*
 * Route entry with an empty property-name list, MainActivityArgs as its argument class, and a key
 * in the base router args package.
 */
package app.router2

import com.torlanix.base.router.args.MainActivityArgs
import kotlin.reflect.KClass
import skuinfo.SkuProperties

object MainActivityRoute : SkuProperties {

    override fun getPropertyNames(): List<String> {
        return ArrayList()
    }

    override fun getArgsClass() : KClass<*> =  MainActivityArgs::class

    override fun getKey() : String =  "com.torlanix.base.router.args.MainActivity"
}
