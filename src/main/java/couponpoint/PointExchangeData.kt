package couponpoint

import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.module.coupon.model.Coupon

/** The member's point balance and the coupons on offer for points, each marked whether the balance covers it. */
class PointExchangeData(val points: TotalBalancePointData, val coupons: ArrayList<Coupon>)
