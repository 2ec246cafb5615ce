/*
 * Holds the loading and badge flags that BadgeStateLoader writes and converts query rows into
 * ECouponDetail objects for its availability check; hasBadgeData exposes the same hasBadge object
 * as read-only LiveData.
 */
package app.badge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.customui.Android_getEcouponListQuery
import promotion.PromotionSpHelper

class BadgeViewModel(
    val promotionSPHelper: PromotionSpHelper,
) : ViewModel() {
    val loading = MutableLiveData(false)

    val hasBadge = MutableLiveData(false)
    val hasBadgeData: LiveData<Boolean> = hasBadge

    fun toECouponDetails(
        shopECoupons: List<Android_getEcouponListQuery.ShopECouponList>?,
    ): ArrayList<ECouponDetail>? {
        // Only the first shop entry is used; a null or empty list, or a null coupon list, gives
        // null, which the loader treats as empty.
        val shopECoupon = shopECoupons?.firstOrNull() ?: return null
        val eCouponList = shopECoupon.eCouponList ?: return null
        return ArrayList<ECouponDetail>(eCouponList.size).apply {
            eCouponList.forEach { couponList ->
                val detail = ECouponDetail()
                detail.TypeDef = couponList?.typeDef
                // A null row still yields a detail, with null type and count 0.
                detail.CouponTotalCount = couponList?.couponTotalCount ?: 0

                val startDateMillis = couponList?.startDateTime?.toMillis()
                // Millis are stored as a string; a missing time becomes "null".
                detail.StartDateTime = TorlanixDate("", startDateMillis.toString(), "")

                val endDateMillis = couponList?.endDateTime?.toMillis()
                detail.EndDateTime = TorlanixDate("", endDateMillis.toString(), "")

                add(detail)
            }
        }
    }
}
