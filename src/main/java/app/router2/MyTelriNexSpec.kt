/*
 * Route spec keyed by a fixed string, listing LoginInterceptor as its only property name and
 * MyTelriNexArgs as the type its arguments use.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTelriNexArgs
import kotlin.reflect.KClass

object MyTelriNexSpec
    : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MyTelriNex"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return MyTelriNexArgs::class
    }
}
