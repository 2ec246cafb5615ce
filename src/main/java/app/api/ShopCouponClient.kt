/*
 * Exposes shop coupon calls on a settable Api2Service, and every method passes the service's
 * response through ResponseHandler.unwrap.
 */
package app.api

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.data.model.php.PhpShopCouponListPage
import com.torlanix.retrofit.ResponseHandler
import com.torlanix.retrofit.apiservice.Api2Service

object ShopCouponClient {

    /**
     * Must be assigned before any method here runs, or the lateinit access throws.
     */
    lateinit var api2Service: Api2Service

    suspend fun getShopCouponDetail(couponId: Long): PhpCouponList {
        return ResponseHandler.unwrap(api2Service.getShopCouponDetail(couponId))
    }

    /**
     * Category and quantity are nullable and are forwarded unchanged to the use-coupon endpoint.
     */
    suspend fun verifyShopCoupon(
        couponId: Long,
        shopCategoryId: Double?,
        qty: Double?
    ): PhpCouponUseStatus {
        return ResponseHandler.unwrap(
            api2Service.useShopCoupon(
                couponId,
                shopCategoryId,
                qty
            )
        )
    }

    /**
     * Unlike the other methods, this result type allows null.
     */
    suspend fun getShopCouponList(): PhpShopCouponListPage? =
        ResponseHandler.unwrap(api2Service.getShopCouponList())

    suspend fun getMyShopCouponList(shopId: Int): PhpCouponList =
        ResponseHandler.unwrap(api2Service.getMyShopCouponList(shopId))
}
