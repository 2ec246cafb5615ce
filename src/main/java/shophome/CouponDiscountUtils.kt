package shophome

import android.content.Context
import com.torlanix.R
import com.torlanix.data.model.ecoupon.ECouponDetail
import settings.AppSettings
import java.math.BigDecimal

/**
 * The big title of an e-coupon in the main screen's coupon dialog: its discount, as a percentage
 * for a percent discount, else as the amount in the shop's currency; and which kind of discount a
 * coupon's discount type names (e.g. "DiscountPercent", "DiscountPrice").
 */
object CouponDiscountUtils {

    @JvmStatic
    fun getDiscountTitle(context: Context, detail: ECouponDetail?): String {
        if (detail == null) return ""
        val percent = detail.DiscountTypeDef?.contains("Percent", ignoreCase = true) == true ||
            (detail.DiscountPrice.signum() == 0 && detail.DiscountPercent > 0)
        return if (percent) {
            context.getString(R.string.shop_home_ecoupon_discount,
                BigDecimal.valueOf(detail.DiscountPercent).stripTrailingZeros().toPlainString(), "%")
        } else {
            context.getString(R.string.shop_home_ecoupon_discount,
                AppSettings.getDefaultCurrency(), detail.DiscountPrice.stripTrailingZeros().toPlainString())
        }
    }

    @JvmStatic
    fun isPercentType(discountTypeDef: String?): Boolean = discountTypeDef.names("Percent")

    @JvmStatic
    fun isPriceType(discountTypeDef: String?): Boolean = discountTypeDef.names("Price")

    @JvmStatic
    fun isAmountType(discountTypeDef: String?): Boolean = discountTypeDef.names("Amount")

    @JvmStatic
    fun isFixedType(discountTypeDef: String?): Boolean = discountTypeDef.names("Fixed")

    private fun String?.names(kind: String): Boolean = this?.contains(kind, ignoreCase = true) == true
}
