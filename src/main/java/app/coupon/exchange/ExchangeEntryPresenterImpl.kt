/*
 * Holds the view, disposable holder, coupon repository and coupon type; VipSettingsObserver reads
 * mView and type, and the class adds no methods.
 */
package app.coupon.exchange

import app.coupon.model.CouponType
import rx.DisposableHolder
import coupon.CouponRepository

class ExchangeEntryPresenterImpl(
        val mView: ExchangeEntryView,
        val mCompositeDisposableHelper: DisposableHolder,
        val repo: CouponRepository,
        val type: CouponType
) : ExchangeEntryPresenter {

}
