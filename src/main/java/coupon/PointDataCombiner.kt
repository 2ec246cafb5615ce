package coupon

import app.event.AppContextHolder
import com.torlanix.data.model.brivanor.LoyaltyPoints
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.ecoupon.ECouponPointList
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.model.ECouponMapper
import couponpoint.PointExchangeData
import io.reactivex.functions.BiFunction

/**
 * Joins the member's points and the coupons on offer for points: each coupon as [ECouponMapper]
 * makes it, with its point cost; one whose point cost is more than the balance is
 * POINT_NOT_ENOUGH, the others CAN_POINT_EXCHANGE (in place of the mapper's state by date).
 */
class PointDataCombiner(val repository: CouponRepository) : BiFunction<LoyaltyPoints, ECouponPointList, PointExchangeData> {

    override fun apply(points: LoyaltyPoints, list: ECouponPointList): PointExchangeData {
        val balance = points.Data ?: TotalBalancePointData()
        val coupons = list.Data.mapTo(ArrayList()) { detail ->
            ECouponMapper.toCoupon(AppContextHolder.context, detail).apply {
                pointCost = detail.PointCost
                status = if (balance.totalBalancePoint < detail.PointCost.toBigDecimal()) Coupon.CouponStatus.POINT_NOT_ENOUGH
                else Coupon.CouponStatus.CAN_POINT_EXCHANGE
            }
        }
        return PointExchangeData(balance, coupons)
    }
}
