package app.coupon.detail

import android.content.Context
import app.event.StringRes2
import com.torlanix.module.coupon.model.Coupon
import price.PriceFormatHelper
import java.math.BigDecimal

/**
 * Texts of a coupon's card and detail page: its usage condition, the minimum spend an e-coupon needs, the cap on
 * its discount, and what a gift coupon gives.
 */
class CouponDisplayTextFormatter(val context: Context) {

    /** The coupon's usage condition (its subtitle, e.g. the spending threshold); empty if none. */
    fun getLimitationText(coupon: Coupon?): String = coupon?.subTitle.orEmpty()

    /** A cash e-coupon: its discount cap when it has one, else its description. */
    fun formatECoupon(coupon: Coupon): String {
        val limit = coupon.eCouponMaxDiscountLimit
        return if (limit.signum() > 0) {
            context.getString(StringRes2.coupon_max_discount_limit, price(limit))
        } else {
            coupon.description ?: ""
        }
    }

    /** A gift (percent) coupon: its discount text, else its description. */
    fun formatGift(coupon: Coupon): String = coupon.discountText ?: coupon.description ?: ""

    /** The minimum spend line of an e-coupon, or the no-minimum line. */
    fun formatECouponMinPrice(hasMinPrice: Boolean, minPrice: BigDecimal?): String =
        if (hasMinPrice) {
            context.getString(StringRes2.coupon_use_min_price, price(minPrice))
        } else {
            context.getString(StringRes2.coupon_use_no_min_price)
        }

    /**
     * The condition line of a gift coupon: the minimum spend (or the piece count for a free gift
     * with a piece threshold), followed by the some-products note when it applies only to some
     * products.
     */
    fun formatGiftText(
        hasMinPrice: Boolean,
        isApplicableForSomeProducts: Boolean,
        pieceThreshold: Int,
        giftType: String?,
        minPrice: BigDecimal?,
    ): String {
        val condition = if (pieceThreshold > 0 && giftType != null) {
            context.getString(StringRes2.coupon_gift_piece_threshold, pieceThreshold)
        } else {
            formatECouponMinPrice(hasMinPrice, minPrice)
        }
        return if (isApplicableForSomeProducts) {
            condition + context.getString(StringRes2.coupon_gift_some_products)
        } else {
            condition
        }
    }

    private fun price(value: BigDecimal?): String =
        PriceFormatHelper.formatPrice(value).apply { showCurrency = true }.toString()
}
