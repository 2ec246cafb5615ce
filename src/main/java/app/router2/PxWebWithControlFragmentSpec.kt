/*
 * Route spec that names LoginInterceptor as its only property and uses PxWebFragmentArgs, whose
 * class name differs from the WithControl name in the key.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.PxWebFragmentArgs
import kotlin.reflect.KClass

object PxWebWithControlFragmentSpec
    : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.PxWebWithControlFragment"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return PxWebFragmentArgs::class
    }
}
