/*
 * Route spec with a fixed key and an empty property list, so it names no LoginInterceptor, and
 * PayLaterDeclarationFragmentArgs as its args type.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import kotlin.reflect.KClass

object PayLaterDeclarationFragmentSpec
    : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.PayLaterDeclarationFragment"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return PayLaterDeclarationFragmentArgs::class
    }
}
