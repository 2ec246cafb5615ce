/*
 * Route spec that implements both SkuProperties and SkuQuantity. It returns a fixed key, two
 * AnimResources Int values, an empty property list and ProductPageActivityArgs.
 */
package app.router2

import app.resources.AnimResources
import skuinfo.SkuProperties
import skuinfo.SkuQuantity
import com.torlanix.base.router.args.ProductPageActivityArgs
import kotlin.reflect.KClass

object ProductPageActivitySpec
    : SkuProperties,
    SkuQuantity {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.ProductPageActivity"
    }

    // Same AnimResources pair as BrivaNorSettingActivitySpec: enter_bottom here and none_anim
    // for stock.
    override fun getMaxQuantity(): Int {
        return AnimResources.enter_bottom
    }

    override fun getStockQuantity(): Int {
        return AnimResources.none_anim
    }

    override fun getPropertyNames(): List<String> {
        // BrivaNorSettingActivitySpec returns the same AnimResources pair but names
        // LoginInterceptor, while this list stays empty.
        return arrayListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return ProductPageActivityArgs::class
    }
}
