/*
 * Route spec that matches MyTradesDetailSpec member for member apart from the V2 suffix on its
 * key. Change the login requirement or the args class in both specs together.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import kotlin.reflect.KClass

object MyTradesDetailV2Spec
    : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MyTradesDetailV2"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return MyTradesDetailFragmentArgs::class
    }
}
