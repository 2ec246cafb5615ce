package com.torlanix.module.coupon.model

import android.content.Context
import app.coupon.R
import app.coupon.detail.CouponDisplayTextFormatter
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.module.coupon.model.Coupon.CouponStatus
import discount.CouponDiscountUtils

/**
 * An e-coupon of the coupon centre as the [Coupon] its screens show, with its state at a time: a
 * member's copy (one with a slave id) is used, past its use end or held; a coupon of the shop is
 * not yet to be taken, past its taking end, run out or available.
 */
object ECouponMapper {

    @JvmStatic
    fun toCoupon(context: Context, detail: ECouponDetail, now: Long = System.currentTimeMillis()): Coupon =
        Coupon.Builder().apply {
            couponId = detail.Id.toString()
            title = detail.TicketDisplayText
            discountTypeDef = detail.DiscountTypeDef
            discountPrice = detail.DiscountPrice
            discountRate = detail.DiscountPercent
            discountText = CouponDiscountUtils.getDiscountTitle(context, detail)
            description = CouponDisplayTextFormatter(context)
                .formatECouponMinPrice(detail.HasECouponUsingMinPrice, detail.ECouponUsingMinPrice)
            startDate = detail.StartDateTime
            endDate = detail.UsingEndDateTime ?: detail.EndDateTime
            quantity = detail.CouponTotalCount
            imageUrl = detail.ImgUrl
            useType = detail.TypeDef
            hasNormalCoupon = true
            isCollected = detail.SlaveId > 0
            status = status(detail, now)
        }.build()

    @JvmStatic
    fun status(detail: ECouponDetail, now: Long): CouponStatus {
        val start = detail.StartDateTime?.timeLong ?: 0L
        val end = (detail.UsingEndDateTime ?: detail.EndDateTime)?.timeLong ?: Long.MAX_VALUE
        return when {
            detail.SlaveId > 0 && detail.IsUsed -> CouponStatus.USED
            detail.SlaveId > 0 && end < now -> CouponStatus.AFTER_USE_TIME
            detail.SlaveId > 0 -> CouponStatus.COLLECTED
            start > now -> CouponStatus.BEFORE_COLLECT_TIME
            (detail.EndDateTime?.timeLong ?: end) < now -> CouponStatus.AFTER_COLLECT_TIME
            detail.CouponTotalCount <= 0 -> CouponStatus.NO_MORE_COUPONS
            else -> CouponStatus.AVAILABLE
        }
    }

    /** What a coupon's button or row says of its state; a tap on a coupon not available shows it too. */
    @JvmStatic
    fun statusText(context: Context, status: CouponStatus?): String = context.getString(
        when (status) {
            CouponStatus.AVAILABLE -> R.string.coupon_take
            CouponStatus.COLLECTED -> R.string.coupon_taken
            CouponStatus.USED -> R.string.coupon_list_alreadyuse
            CouponStatus.AFTER_USE_TIME, CouponStatus.AFTER_COLLECT_TIME -> R.string.coupon_expire
            CouponStatus.NO_MORE_COUPONS -> R.string.coupon_already_out_of_ticket
            else -> R.string.coupon_not_started
        }
    )
}
