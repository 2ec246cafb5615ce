/*
 * Builds the display data for an offline coupon screen from either a shop coupon or a regular
 * coupon, and passes it between Android components as a Parcelable. The two factories choose the
 * title, subtitle, description and CouponKind. For cash-discount coupons, formatECouponDiscount
 * produces the discount text. writeToParcel and DisplayDataCreator must keep the same nine-field
 * order, since the parcel is read by position and enums travel by name.
 */
package com.torlanix.module.coupon.ui.use.offline.wrapper

import discount.CouponDiscountUtils
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.event.StringRes2
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.model.Coupon
import price.PriceFormatHelper
import app.coupon.detail.CouponDisplayTextFormatter
import java.math.BigDecimal

data class CouponOfflineDisplayData(
    val couponTitle: String,
    val couponSubTitle: String?,
    val couponDescription: String?,
    val couponType: CouponKind,
    val couponExpireDateString: String? = null,
    val couponExpireDate: TorlanixDate? = null,
    val couponImageUrl: String?,
    val discountTypeDef: String? = null,
    val couponVerificationType: CouponVerificationType,
) : Parcelable {

    /**
     * True only for App; the when is exhaustive, so it stops compiling if CouponVerificationType
     * gains a constant.
     */
    val isApp
        get() = when (couponVerificationType) {
            CouponVerificationType.App -> true
            CouponVerificationType.POSScan -> false
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponTitle)
        dest.writeString(couponSubTitle)
        dest.writeString(couponDescription)
        dest.writeString(couponType.name)
        dest.writeString(couponExpireDateString)
        // writeParcelable accepts null, so shop coupons, which leave couponExpireDate unset, read
        // back as null.
        dest.writeParcelable(couponExpireDate, flags)
        dest.writeString(couponImageUrl)
        dest.writeString(discountTypeDef)
        dest.writeString(couponVerificationType.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CouponOfflineDisplayData> = DisplayDataCreator()

        /**
         * Shop coupons keep the expiry as the raw end_date string and leave couponExpireDate null.
         * The title falls back to the coupon name when the content has none. Subtitle and
         * description are empty rather than null, and an unrecognised verification type def
         * becomes App through fromTypeDef.
         */
        fun fromShopCoupon(shopCouponDetail: PhpCouponItem): CouponOfflineDisplayData {
            val content = shopCouponDetail.content
            return CouponOfflineDisplayData(
                couponTitle = content.title ?: shopCouponDetail.coupon.name,
                couponSubTitle = "",
                couponDescription = "",
                couponType = CouponKind.ShopCoupon,
                couponExpireDateString = shopCouponDetail.end_date,
                couponImageUrl = content.uuid,
                couponVerificationType = CouponVerificationType.fromTypeDef(shopCouponDetail.shop.verificationTypeDef)
            )
        }

        /**
         * isCashDiscount is tested before isPercentDiscount in every when, so a coupon with both
         * flags is treated as an ECoupon. For cash discounts the formatted amount becomes the
         * title and the coupon's own title moves to the subtitle.
         */
        fun fromCoupon(coupon: Coupon, context: Context): CouponOfflineDisplayData {
            val couponTitle = if (coupon.isCashDiscount) {
                formatECouponDiscount(coupon.discountTypeDef, coupon.discountPercent, coupon.discountPrice, context)
            } else {
                coupon.title
            }
            val description = when {
                coupon.isCashDiscount -> {
                    CouponDisplayTextFormatter(context)
                        .formatECoupon(coupon)
                }
                coupon.isPercentDiscount -> {
                    CouponDisplayTextFormatter(context)
                        .formatGift(coupon)
                }
                else -> ""
            }
            val couponType = when {
                coupon.isCashDiscount -> CouponKind.ECoupon
                coupon.isPercentDiscount -> CouponKind.Gift
                else -> CouponKind.Unknown
            }
            val couponSubTitle = when {
                coupon.isCashDiscount -> coupon.title
                else -> ""
            }
            // Only couponExpireDate is filled here, so couponExpireDateString stays null, the
            // reverse of fromShopCoupon.
            return CouponOfflineDisplayData(
                couponTitle = couponTitle,
                couponSubTitle = couponSubTitle,
                couponDescription = description,
                couponType = couponType,
                couponImageUrl = coupon.imageUrl,
                couponExpireDate = coupon.endDate,
                couponVerificationType = coupon.offlineUseWrapper,
                discountTypeDef = coupon.discountTypeDef,
            )
        }

        /**
         * Only one of rate and price is used: rate when CouponDiscountUtils reports the type def
         * as a percent type, otherwise price, formatted with its currency shown.
         */
        fun formatECouponDiscount(
            discountTypeDef: String?,
            rate: Double,
            price: BigDecimal,
            context: Context,
        ): String {
            return if (CouponDiscountUtils.isPercentType(discountTypeDef)) {
                context.getString(
                    StringRes2.shop_home_ecoupon_discount,
                    CouponDiscountUtils.formatDiscountRate(context, rate),
                )
            } else {
                PriceFormatHelper
                    .formatPrice(price).apply {
                        showCurrency = true
                    }
                    .toString()
            }
        }

        /**
         * fromCoupon yields Gift, ECoupon or Unknown, and only fromShopCoupon yields ShopCoupon.
         */
        enum class CouponKind {
            Gift,
            ECoupon,
            ShopCoupon,
            Unknown,
        }
    }

    private class DisplayDataCreator : Parcelable.Creator<CouponOfflineDisplayData> {
        override fun createFromParcel(source: Parcel): CouponOfflineDisplayData {
            // Reads in the same order as writeToParcel. Title, kind and verification type are
            // unwrapped with !!, so a null there throws, and valueOf throws for an enum name this
            // build does not define.
            return CouponOfflineDisplayData(
                couponTitle = source.readString()!!,
                couponSubTitle = source.readString(),
                couponDescription = source.readString(),
                couponType = CouponKind.valueOf(source.readString()!!),
                couponExpireDateString = source.readString(),
                couponExpireDate = source.readParcelable(CouponOfflineDisplayData::class.java.classLoader),
                couponImageUrl = source.readString(),
                discountTypeDef = source.readString(),
                couponVerificationType = CouponVerificationType.valueOf(source.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<CouponOfflineDisplayData?> {
            return arrayOfNulls(size)
        }
    }
}
