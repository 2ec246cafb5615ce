package com.torlanix.module.coupon.ui.point

import couponpoint.PointExchangeData
import io.reactivex.observers.DisposableSingleObserver

/** Hands the loaded point exchange data to [callback]; a failed load hands it null. */
class PointDataObserver(
    val viewModel: CouponOfflineUseViewModel,
    val callback: CouponOfflineUseViewModel.Callback<PointExchangeData>,
) : DisposableSingleObserver<PointExchangeData>() {

    override fun onSuccess(value: PointExchangeData) = callback.onSuccess(value)

    override fun onError(e: Throwable) = callback.onSuccess(null)
}
