package coupon

import app.api.ShopCouponClient
import app.event.IdManager
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpShopCouponListPage
import com.torlanix.module.coupon.service.CouponCache
import com.torlanix.module.coupon.service.CouponService
import promotion.PromotionSpHelper

/**
 * The coupon screens' data source for one shop: the store coupon lists (every coupon the shop
 * offers, and the member's own), kept in [couponCache] once loaded.
 */
class CouponRepository(
    val couponService: CouponService,
    val spHelper: PromotionSpHelper,
    val couponCache: CouponCache,
    val shopId: Int,
    val idManager: IdManager,
) {

    /** Every store coupon the shop offers, page by page; null when the server sends no body. */
    suspend fun getAllCoupons(): PhpShopCouponListPage? =
        ShopCouponClient.getShopCouponList().also { couponCache.allCoupons = it }

    /** The store coupons the member holds in the given shop. */
    suspend fun getMyCoupons(shopId: Int): PhpCouponList =
        ShopCouponClient.getMyShopCouponList(shopId).also { couponCache.myCoupons = it }

    companion object {
        /** The shared e-coupon status list the location mapper reads. */
        @JvmField
        val statusList = ECouponStatusList()
    }
}
