package discount

import android.content.Context
import app.event.StringRes2
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads a coupon's discount type def (what the coupon takes off: a price, an amount, a rate, a
 * fixed price, a gift or shipping) and writes its discount and expiry for the coupon screens.
 */
object CouponDiscountUtils {

    private const val PRICE = "DiscountPrice"
    private const val AMOUNT = "DiscountAmount"
    private const val PERCENT = "DiscountRate"
    private const val FIXED = "FixedPrice"
    private const val GIFT = "Gift"
    private const val FREE_GIFT = "FreeGift"

    /** True for a rate (percent) discount. */
    @JvmStatic
    fun isPercentType(typeDef: String?): Boolean =
        typeDef.equals(PERCENT, ignoreCase = true) || typeDef?.contains("Percent", ignoreCase = true) == true

    /** True for a money-off discount. */
    @JvmStatic
    fun isPriceType(typeDef: String?): Boolean = typeDef.equals(PRICE, ignoreCase = true)

    /** True for a money-off discount given as an amount. */
    @JvmStatic
    fun isAmountType(typeDef: String?): Boolean = typeDef.equals(AMOUNT, ignoreCase = true)

    /** True for a coupon that sets a fixed price. */
    @JvmStatic
    fun isFixedType(typeDef: String?): Boolean = typeDef.equals(FIXED, ignoreCase = true)

    /** Money off, as a price or an amount. */
    @JvmStatic
    fun isPriceDiscount(typeDef: String?): Boolean = isPriceType(typeDef) || isAmountType(typeDef)

    /** Same as [isPercentType]. */
    @JvmStatic
    fun isPercentDiscount(typeDef: String?): Boolean = isPercentType(typeDef)

    /** True for a gift coupon. */
    @JvmStatic
    fun isGift(typeDef: String?): Boolean = giftType(typeDef) != null

    /** The gift kind of the type def (Gift or FreeGift), or null when it is no gift coupon. */
    @JvmStatic
    fun giftType(typeDef: String?): String? = when {
        typeDef.equals(GIFT, ignoreCase = true) -> GIFT
        typeDef.equals(FREE_GIFT, ignoreCase = true) -> FREE_GIFT
        else -> null
    }

    /** True for a shipping-fee discount. */
    @JvmStatic
    fun isShippingDiscount(typeDef: String?): Boolean =
        ShippingCouponDiscountType.from(typeDef) != null || typeDef?.contains("Shipping", ignoreCase = true) == true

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

    /**
     * The big title of an e-coupon in the main screen's coupon dialog: its discount, as a
     * percentage for a percent discount, else as the amount in the shop's currency.
     */
    @JvmStatic
    fun getDiscountTitle(context: Context, detail: ECouponDetail?): String {
        if (detail == null) return ""
        val percent = detail.DiscountTypeDef?.contains("Percent", ignoreCase = true) == true ||
            (detail.DiscountPrice.signum() == 0 && detail.DiscountPercent > 0)
        return if (percent) {
            context.getString(StringRes2.shop_home_ecoupon_discount,
                BigDecimal.valueOf(detail.DiscountPercent).stripTrailingZeros().toPlainString(), "%")
        } else {
            context.getString(StringRes2.shop_home_ecoupon_discount,
                settings.AppSettings.getDefaultCurrency(), detail.DiscountPrice.stripTrailingZeros().toPlainString())
        }
    }

    /** The rate as shown on a coupon: the number without trailing zeros and a percent sign. */
    @JvmStatic
    fun formatDiscountRate(context: Context, rate: Double): String =
        BigDecimal.valueOf(rate).stripTrailingZeros().toPlainString() + "%"

    /** The expiry date in the app's yyyy/MM/dd form. */
    @JvmStatic
    fun formatExpireDate(context: Context, date: Date): String =
        SimpleDateFormat(context.getString(StringRes2.date_format_yyyy_mm_dd), Locale.getDefault()).format(date)
}
