package couponlist

import com.torlanix.module.coupon.model.Coupon

/** The data of a collectable coupon row: the coupon a tap selects. */
class CouponCollectItem(val coupon: Coupon)
