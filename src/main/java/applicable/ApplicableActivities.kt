package applicable

import android.content.Context
import app.R
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel.ActivityType
import datetime.DateUtils
import promotion.PromotionRules

/*
 * The steps ProductPageActivity runs over a sale page's coupons and promotions to build the
 * applicable activities of its first screen.
 */

/** Keeps the coupons within their valid period. */
class ECouponAvailableFilter : (ECouponDetail) -> Boolean {
    override fun invoke(coupon: ECouponDetail): Boolean {
        val start = coupon.StartDateTime ?: return false
        val end = coupon.EndDateTime ?: return false
        return DateUtils.isInPeriod(start.timeLong, end.timeLong)
    }

    companion object {
        @JvmField
        val INSTANCE = ECouponAvailableFilter()
    }
}

/** Keeps the coupons that have a ticket text to show. */
class ECouponDisplayFilter : (ECouponDetail) -> Boolean {
    override fun invoke(coupon: ECouponDetail): Boolean = !coupon.TicketDisplayText.isNullOrBlank()

    companion object {
        @JvmField
        val INSTANCE = ECouponDisplayFilter()
    }
}

/** A coupon as a row: its ticket text is both name and title text. */
class ECouponToActivityModel(private val context: Context) : (ECouponDetail) -> ProductApplicableActivityDetailModel {
    override fun invoke(coupon: ECouponDetail): ProductApplicableActivityDetailModel {
        val text = coupon.TicketDisplayText.orEmpty()
        return ProductApplicableActivityDetailModel(
            coupon.Id.toLong(), ActivityType.ECoupon, context.getString(R.string.coupon_list_item_title), text, text
        )
    }
}

/** On a points-pay page only the free-gift promotions still apply. */
class PointsPayPromotionFilter : (Promotion) -> Boolean {
    override fun invoke(promotion: Promotion): Boolean =
        PromotionRules.isFreeGiftPromotion(promotion.typeDef.name, promotion.discountTypeDef.name)

    companion object {
        @JvmField
        val INSTANCE = PointsPayPromotionFilter()
    }
}

/** A promotion as a row, tagged with its condition type; [byType] rows open by promotion type. */
open class PromotionToActivityModel(private val byType: Boolean) : (Promotion) -> ProductApplicableActivityDetailModel {
    override fun invoke(promotion: Promotion): ProductApplicableActivityDetailModel {
        val name = promotion.name.orEmpty()
        return ProductApplicableActivityDetailModel(
            promotion.id.toLong(), ActivityType.Promotion, promotion.typeDef.name, name, name, openWithPromotionType = byType
        )
    }

    companion object {
        @JvmField
        val INSTANCE = PromotionToActivityModel(false)
    }
}

/** A points-pay page's promotion row, opened by its promotion type. */
class PointsPayPromotionToActivityModel : PromotionToActivityModel(true) {
    companion object {
        @JvmField
        val INSTANCE = PointsPayPromotionToActivityModel()
    }
}
