/*
 * Route spec that implements SkuQuantity as well as SkuProperties. Besides its key, the login
 * interceptor and its args class, it supplies two Int values taken from AnimResources.
 */
package app.router2

import app.resources.AnimResources
import skuinfo.SkuProperties
import skuinfo.SkuQuantity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import kotlin.reflect.KClass

object BrivaNorSettingActivitySpec
    : SkuProperties,
    SkuQuantity {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.BrivaNorSettingActivity"
    }

    override fun getMaxQuantity(): Int {
        // Both quantity getters return AnimResources constants rather than computed counts, so
        // their values follow whatever AnimResources defines. ProductPageActivitySpec returns the
        // same pair.
        return AnimResources.enter_bottom
    }

    override fun getStockQuantity(): Int {
        return AnimResources.none_anim
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return BrivaNorSettingActivityArgs::class
    }
}
