package com.torlanix.module.coupon.ui.point

import coupon.CouponRepository
import rx.DisposableHolder

/** What the point exchange presenter loads with: the shop's coupon repository and the screen's subscriptions. */
class CouponOfflineUseViewModel(val repository: CouponRepository, val disposableHolder: DisposableHolder) {

    /** Takes a load's result. */
    abstract class Callback<T> {
        abstract fun onSuccess(value: T?)
    }
}
