package promotion

import com.torlanix.data.model.ecoupon.ECouponDetail

/**
 * Checks on an e-coupon list entry for the coupon badge: whether it is a coupon (not another
 * e-coupon kind) and whether it was on offer when the app was registered.
 */
object CouponDiscountUtils {

    /** True for the "Coupon" type. */
    @JvmStatic
    fun isCouponType(typeDef: String?): Boolean = typeDef.equals("Coupon", ignoreCase = true)

    /** True when [registerTimeMillis] lies inclusively between the entry's start and end. */
    @JvmStatic
    fun isAvailable(registerTimeMillis: Long, detail: ECouponDetail): Boolean {
        val start = detail.StartDateTime?.timeLong ?: return false
        val end = detail.EndDateTime?.timeLong ?: return false
        return registerTimeMillis in start..end
    }
}
