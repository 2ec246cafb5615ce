/*
 * Route spec with SkuQuantity values and an empty property list, so it names no LoginInterceptor
 * even though it uses LoginFragmentArgs.
 */
package app.router2

import app.resources.AnimResources
import skuinfo.SkuProperties
import skuinfo.SkuQuantity
import routeargs.LoginFragmentArgs
import kotlin.reflect.KClass

object NavigationPageActivitySpec : SkuProperties,
    SkuQuantity {

    override fun getKey(): String {
        return "com.torlanix.base.router.args.NavigationPageActivity"
    }

    override fun getMaxQuantity(): Int {
        // Returns activity_enter_left, while the other two SkuQuantity specs return enter_bottom.
        // All three return none_anim for stock.
        return AnimResources.activity_enter_left
    }

    override fun getStockQuantity(): Int {
        return AnimResources.none_anim
    }

    override fun getPropertyNames(): List<String> {
        return arrayListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return LoginFragmentArgs::class
    }
}
