package couponlist

import com.torlanix.module.coupon.model.Coupon

/** The data of a coupon row grouped under its type: the coupon a tap selects. */
class CouponTypeItem(val coupon: Coupon)
