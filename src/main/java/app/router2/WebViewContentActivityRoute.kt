/*
 * Route entry with WebActivityArgs as its argument class and an empty property-name list. Its key
 * equals WebViewContentActivity's class name, the same name its registrar registers under.
 */
package app.router2

import com.torlanix.base.router.args.WebActivityArgs
import kotlin.reflect.KClass
import skuinfo.SkuProperties

object WebViewContentActivityRoute : SkuProperties {

    override fun getPropertyNames(): List<String> {
        return ArrayList()
    }

    override fun getArgsClass() : KClass<*> =  WebActivityArgs::class

    override fun getKey() : String =  "com.torlanix.web.WebViewContentActivity"
}
