/*
 * Two-value origin tag; CouponInfoDataWrapper.isDetail treats only Detail as true.
 */
package com.torlanix.module.coupon.ui.use.offline.wrapper

enum class CouponSource {
    Detail,
    History,
}
