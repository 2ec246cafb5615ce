/*
 * Route entry for the coupon offline-use screen: no property names, CouponOfflineUseActivityArgs
 * as arguments, and the key that buildCouponOfflineUseRoute passes to NyRouter.
 */
package app.router2

import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import kotlin.reflect.KClass
import skuinfo.SkuProperties

object CouponOfflineUseRoute : SkuProperties {

    override fun getPropertyNames(): List<String> {
        return ArrayList()
    }

    override fun getArgsClass() : KClass<*> =  CouponOfflineUseActivityArgs::class

    override fun getKey() : String =  "com.torlanix.module.coupon.router.CouponOfflineUse"
}
