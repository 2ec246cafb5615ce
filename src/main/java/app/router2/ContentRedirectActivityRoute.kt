/*
 * Route entry with ContentRedirectActivityArgs as its argument class and an empty property-name
 * list. Its key names ContentFragmentHolderActivity rather than anything in the args package.
 */
package app.router2

import com.torlanix.base.router.args.ContentRedirectActivityArgs
import kotlin.reflect.KClass
import skuinfo.SkuProperties

object ContentRedirectActivityRoute : SkuProperties {

    override fun getPropertyNames(): List<String> {
        return ArrayList()
    }

    override fun getArgsClass() : KClass<*> =  ContentRedirectActivityArgs::class

    override fun getKey() : String =  "com.torlanix.ContentFragmentHolderActivity"
}
