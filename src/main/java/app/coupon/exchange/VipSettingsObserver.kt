/*
 * Receives VIP member display settings once and shows the presenter's exchange entry only when
 * point exchange is enabled and the coupon type isn't SHIPPING_COUPON. Any other result, including
 * an error, hides it.
 */
package app.coupon.exchange

import app.coupon.model.CouponType
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import io.reactivex.observers.DisposableSingleObserver

internal class VipSettingsObserver(val presenter: ExchangeEntryPresenterImpl) :
    DisposableSingleObserver<VIPMemberDisplaySettingsData>() {

    override fun onSuccess(vipMemberDisplaySettings: VIPMemberDisplaySettingsData) {
        if (vipMemberDisplaySettings.IsShowPointExchangeECoupon &&
            presenter.type != CouponType.SHIPPING_COUPON
        ) {
            presenter.mView.show()
        } else {
            presenter.mView.hide()
        }
    }

    override fun onError(e: Throwable) {
        presenter.mView.hide()
    }
}
