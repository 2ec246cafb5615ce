/*
 * Loads a shop's loyalty points together with its e-coupon point list, and exchanges points for
 * coupons, reporting results to the list view. loadTotalPoints shows the loading view, merges both
 * API streams through PointDataCombiner and hands one result to a PointDataObserver, whose
 * callback passes it to onLoyaltyPointsAndECouponCountChanged. exchange calls loadTotalPoints
 * again on success. Both methods add their subscriptions to the view model's composite disposable,
 * and activity must be set before either runs.
 */
package com.torlanix.module.coupon.ui.point

import android.view.View
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.retrofit.TorlaNixApiClient
import coupon.PointDataCombiner
import couponpoint.CouponPointExchangeListView
import couponpoint.PointExchangeData
import app.event.FlowableHelper
import com.torlanix.module.coupon.model.Coupon
import io.reactivex.Flowable
import java.math.BigDecimal
import api.ApiCallExecutor

class CouponPointPresenter(var model: CouponOfflineUseViewModel) {
    lateinit var activity: CouponPointExchangeListView
    private var totalBalance: BigDecimal? = null

    fun loadTotalPoints() {
        (activity as CouponPointExchangeListActivity).loadingView.visibility = View.VISIBLE
        val viewModel = model
        val callback = object : CouponOfflineUseViewModel.Callback<PointExchangeData>() {
            override fun onSuccess(value: PointExchangeData?) {
                activity.onLoyaltyPointsAndECouponCountChanged(value)
            }
        }
        val disposableHolder = viewModel.disposableHolder
        val repository = viewModel.repository
        val loyaltyPoints = FlowableHelper.prepare(
            TorlaNixApiClient.instance.apiService.getLoyaltyPoints(repository.shopId),
            "couponService.getLoyaltyPoints(mShopId)"
        )
        // Errors from the e-coupon list go to the coupon service's error consumer and still end
        // the combined stream.
        val eCouponPointList = ApiCallExecutor.execute(
            TorlaNixApiClient.instance.eCouponApiService.getECouponPointList(repository.shopId)
        ).doOnError(repository.couponService.errorConsumer)
        // Falls back to empty data when the combined stream emits nothing
        val single = Flowable.combineLatest(loyaltyPoints, eCouponPointList, PointDataCombiner(repository))
            .single(PointExchangeData(TotalBalancePointData(), ArrayList()))
        // The callback is only an adapter: the observer's success value reaches the view
        // unchanged.
        val disposable = single.subscribeWith(PointDataObserver(viewModel, callback))
        // Holding the subscription in the view model's composite disposable lets it be disposed
        // with the model's other requests.
        disposableHolder.compositeDisposable.add(disposable)
    }

    /** Exchanges the member's points for [coupon]: the points and the list then load again; a refusal shows its message. */
    fun exchange(coupon: Coupon) {
        val repository = model.repository
        val disposable = FlowableHelper.prepare(
            TorlaNixApiClient.instance.eCouponApiService.exchangeECouponByPoint(repository.shopId, coupon.couponId.toInt()),
            "eCouponApiService.exchangeECouponByPoint(mShopId)"
        ).subscribe({ if (it.ReturnCode == "API0001") loadTotalPoints() else activity.onExchangeFailed(it.Message) }, repository.couponService.errorConsumer)
        // A successful exchange, with ReturnCode "API0001", starts a fresh loadTotalPoints, whose
        // subscription is added to the same holder.
        model.disposableHolder.compositeDisposable.add(disposable)
    }
}
