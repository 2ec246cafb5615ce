package couponlist

import com.torlanix.module.coupon.model.Coupon

/** The data of a coupon list row's data: the coupon a tap selects. */
class CouponItemData(val coupon: Coupon)
