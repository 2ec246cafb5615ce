/*
 * Contract for coupon choice: picking the best of a nullable coupon list, checking one coupon's
 * validity or time window, and picking one coupon info.
 */
package app.promotion.type

import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponItem.Coupon as CouponInfo

interface CouponHelper {

    fun pickBest(available: java.util.ArrayList<PhpCouponItem>?): PhpCouponItem?

    fun isValid(couponInfo: PhpCouponItem): Boolean

    fun isWithinPeriod(startTime: Long, endTime: Long): Boolean

    fun pickCoupon(couponList: List<CouponInfo>?): CouponInfo?
}
