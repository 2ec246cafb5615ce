package com.torlanix.module.coupon.service

/** Collecting a coupon failed; the coupon product page shows it through CouponView.showCollectError. */
class CollectCouponException(message: String? = null) : Exception(message)
