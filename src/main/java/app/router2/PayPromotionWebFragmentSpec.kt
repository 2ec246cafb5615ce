/*
 * Route spec that names no properties, and so no LoginInterceptor, and ties its fixed key to
 * PayPromotionWebFragmentArgs.
 */
package app.router2

import skuinfo.SkuProperties
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import kotlin.reflect.KClass

object PayPromotionWebFragmentSpec : SkuProperties {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.PayPromotionWebFragment"
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return PayPromotionWebFragmentArgs::class
    }
}
