package couponlist

import com.torlanix.module.coupon.model.Coupon

/** The data of a coupon row shown with its tag: the coupon a tap selects. */
class CouponTagItem(val coupon: Coupon)
