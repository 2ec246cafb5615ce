/*
 * Builds the display data for using a coupon offline, based on the coupon info held by the view
 * model. A campaign type of "Coupon" takes a shop-coupon path: it loads the shop coupon detail and
 * accepts only a fixed set of serial origin types. Every other campaign type loads the coupon
 * detail and member status at the same time, then derives the expiry date, the coupon kind and the
 * texts. Failures surface as thrown exceptions rather than a null result.
 */
package app.coupon.offlineuse

import discount.CouponDiscountUtils
import app.fragment.toLowerCaseLocale
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.service.GetCouponDetailException
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineDisplayData
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponVerificationType
import app.coupon.detail.CouponDisplayTextFormatter
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class CouponOfflineDataLoader(
    private val viewModel: CouponOfflineUseViewModel,
) {
    /**
     * coroutineScope ties both async fetches to this call, so an exception in either one cancels
     * the other and propagates to the caller.
     */
    suspend fun load(): CouponOfflineDisplayData? = coroutineScope {
        val couponInfo = viewModel.couponInfo

        // A null campaign type fails this check and takes the detail-and-status path.
        return@coroutineScope if (couponInfo.campaignType?.equals("Coupon", ignoreCase = true) == true) {
            // A null detail is reported as an EMPTY detail error.
            val item = viewModel.repo.getShopCouponDetail(couponInfo.couponId)
                ?: throw GetCouponDetailException(GetCouponDetailException.DetailErrorType.EMPTY)
            val couponType = item.coupon.serial_number_origin_type
            val supportedType = listOf("torlanix", "shop", "familyfamiport", "familycoupon", "shopsinglecode")
            // The origin type is lowercased first, so "Shop" matches "shop". Any type outside the
            // list is rejected as unknown.
            if (couponType.toLowerCaseLocale() in supportedType) {
                CouponOfflineDisplayData.fromShopCoupon(item)
            } else {
                throw CouponVerifyException(CouponVerifyException.ErrorType.COUPON_TYPE_UNKNOWN)
            }
        } else {
            // Both requests start before either is awaited, so they run concurrently.
            val couponDetailTask = async {
                viewModel.repo.getCouponDetail(couponInfo.couponId, couponInfo.couponSlaveId)
            }
            val couponStatusTask = async {
                // When isDetail() is false, no status request is made, and a newly constructed
                // status list is used instead.
                if (couponInfo.isDetail()) {
                    viewModel.repo.getCouponStatus(
                        couponInfo.couponId,
                        couponInfo.couponSlaveId,
                        couponInfo.campaignType,
                    )
                } else {
                    ECouponMemberECouponStatusList()
                }
            }

            // A missing context throws here. The exception leaves coroutineScope, which cancels
            // the two pending fetches.
            val context = viewModel.context ?: throw NullPointerException("CouponOfflineUseViewModelContext")

            val couponDetail = couponDetailTask.await()
            val status = couponStatusTask.await()

            // A relative duration ends at the member's own end date when one is given
            val useDate = if (status.UseDurationType == "Relative") {
                // If the member's end date is null, the coupon's own end date is used.
                status.UsingEndDateTime ?: couponDetail.UsingEndDateTime
            } else {
                couponDetail.UsingEndDateTime
            }

            // Price and percent discounts are checked before gifts, so a type definition that
            // matches both becomes ECoupon. Anything unmatched becomes Unknown.
            val costKind = when {
                CouponDiscountUtils.isPriceDiscount(couponDetail.discountTypeDef) || CouponDiscountUtils.isPercentDiscount(couponDetail.discountTypeDef) -> {
                    CouponOfflineDisplayData.Companion.CouponKind.ECoupon
                }
                CouponDiscountUtils.isGift(couponDetail.discountTypeDef) -> {
                    CouponOfflineDisplayData.Companion.CouponKind.Gift
                }
                else -> {
                    CouponOfflineDisplayData.Companion.CouponKind.Unknown
                }
            }
            // Only ECoupon formats its discount amount. Gift and Unknown show TicketDisplayText as
            // the cost.
            val costString = if (costKind == CouponOfflineDisplayData.Companion.CouponKind.ECoupon) {
                CouponOfflineDisplayData.formatECouponDiscount(
                    couponDetail.discountTypeDef,
                    couponDetail.discountPercent,
                    couponDetail.discountPrice,
                    context,
                )
            } else {
                couponDetail.TicketDisplayText
            }

            // ECoupon shows the minimum-spend text and Gift shows the gift conditions. Unknown has
            // an empty description.
            val descString = when (costKind) {
                CouponOfflineDisplayData.Companion.CouponKind.ECoupon -> {
                    CouponDisplayTextFormatter(context).formatECouponMinPrice(
                        couponDetail.HasECouponUsingMinPrice,
                        couponDetail.ECouponUsingMinPrice,
                    )
                }
                CouponOfflineDisplayData.Companion.CouponKind.Gift -> {
                    CouponDisplayTextFormatter(context).formatGiftText(
                        couponDetail.HasECouponUsingMinPrice,
                        couponDetail.isApplicableForSomeProducts,
                        couponDetail.pieceThreshold,
                        CouponDiscountUtils.giftType(couponDetail.discountTypeDef),
                        couponDetail.ECouponUsingMinPrice,
                    )
                }
                else -> {
                    ""
                }
            }
            // TicketDisplayText is the subtitle only for ECoupon. For the other kinds it is
            // already used as the cost string, so the subtitle is left empty.
            val couponSubTitleString = if (costKind == CouponOfflineDisplayData.Companion.CouponKind.ECoupon) {
                couponDetail.TicketDisplayText
            } else {
                ""
            }
            val couponImageUrl = couponDetail.ImgUrl

            // The first four arguments are positional: cost, subtitle, description and kind. The
            // verification type is mapped from the detail's verification type definition.
            CouponOfflineDisplayData(
                costString,
                couponSubTitleString,
                descString,
                costKind,
                couponExpireDate = useDate,
                couponImageUrl = couponImageUrl,
                discountTypeDef = couponDetail.discountTypeDef,
                couponVerificationType = CouponVerificationType.fromTypeDef(couponDetail.eCouponVerificationTypeDef),
            )
        }
    }
}
