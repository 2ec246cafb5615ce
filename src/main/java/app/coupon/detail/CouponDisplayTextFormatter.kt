package app.coupon.detail

import android.content.Context
import com.torlanix.module.coupon.model.Coupon

/**
 * Texts the coupon detail page shows for a coupon.
 */
class CouponDisplayTextFormatter(val context: Context) {

    /** The coupon's usage condition (its subtitle, e.g. the spending threshold); empty if none. */
    fun getLimitationText(coupon: Coupon?): String = coupon?.subTitle.orEmpty()
}
