package app.stub

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.data.model.php.PhpShopCouponListPage
import com.torlanix.retrofit.apiservice.Api2Service
import retrofit2.Response

/**
 * Stands in when API2 is disabled: makes no request and answers each call with an empty reply.
 */
class NoOpApi2Service : Api2Service {

    /** No coupons. */
    override suspend fun getShopCouponDetail(couponId: Long): Response<PhpCouponList> =
        Response.success(PhpCouponList())

    /** A status with no fields set. */
    override suspend fun useShopCoupon(
        couponId: Long,
        shopCategoryId: Double?,
        qty: Double?
    ): Response<PhpCouponUseStatus> = Response.success(PhpCouponUseStatus())

    /** No coupons. */
    override suspend fun getShopCouponList(): Response<PhpShopCouponListPage> =
        Response.success(PhpShopCouponListPage())

    /** No coupons. */
    override suspend fun getMyShopCouponList(shopId: Int): Response<PhpCouponList> =
        Response.success(PhpCouponList())
}
