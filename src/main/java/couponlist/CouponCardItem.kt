package couponlist

import com.torlanix.module.coupon.model.Coupon

/** The data of a coupon card row: the coupon a tap selects. */
class CouponCardItem(val coupon: Coupon)
