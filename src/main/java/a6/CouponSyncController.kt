package a6

import androidx.fragment.app.FragmentActivity
import promotion.PromotionSpHelper
import app.event.CouponPopupEvent
import com.torlanix.MainViewModel
import com.torlanix.data.model.ecoupon.ECouponDetail
import io.reactivex.disposables.CompositeDisposable

/**
 * The main screen's coupon broadcast: after the e-coupon and coupon lists have answered, the
 * first-download dialog is queued once per kind (e-coupons first) when the shop shows it
 * ("com.is.show.firstdownload"), then the coupon check is marked done.
 */
class CouponSyncController(
    val activity: FragmentActivity,
    val viewModel: MainViewModel,
    val spHelper: PromotionSpHelper,
    /** Told when a coupon check ends without a dialog (the main screen's update listener). */
    val listener: Any?
) {
    /** What the coupon dialog announces. */
    enum class DialogType { FirstDownLoadECoupon, FirstDownLoadCoupon, ECouponDrawOut }

    /** Holder of the pending coupon queries; cleared when the screen pauses. */
    class Disposables {
        val compositeDisposable = CompositeDisposable()
    }

    val disposables = Disposables()

    /** Set once the e-coupon list has answered. */
    var eCouponRequested = false

    /** Set once the coupon list has answered. */
    var couponRequested = false

    var eCoupons: List<ECouponDetail>? = null
    var coupons: List<CouponListItem>? = null

    /** The e-coupon drawn out for the member, shown by the draw-out dialog. */
    var drawOutECoupon: ECouponDetail? = null

    val couponPreferences: PromotionSpHelper
        get() = spHelper

    fun getFirstECoupon(): ECouponDetail? = eCoupons?.firstOrNull()

    /**
     * Queues the dialog once both lists that were asked for have answered and marks the check
     * done.
     */
    fun onListLoaded() {
        val prefs = spHelper.preferences
        val showFirstDownload = android.preference.PreferenceManager.getDefaultSharedPreferences(activity)
            .getBoolean("com.is.show.firstdownload", true)
        val eList = eCoupons.orEmpty()
        val cList = coupons.orEmpty()
        if (showFirstDownload && eList.isNotEmpty() &&
            !prefs.getBoolean("com.ecoupon.is.firstdownload.dialog.showed", false)
        ) {
            viewModel.enqueue(
                MainViewModel.AppState.CouponShare,
                CouponPopupEvent(DialogType.FirstDownLoadECoupon, eList.size, CouponListItem())
            )
        } else if (showFirstDownload && cList.isNotEmpty() &&
            !prefs.getBoolean("com.coupon.is.firstdownload.dialog.showed", false)
        ) {
            viewModel.enqueue(
                MainViewModel.AppState.CouponShare,
                CouponPopupEvent(DialogType.FirstDownLoadCoupon, cList.size, cList.first())
            )
        }
        viewModel.couponChecked = true
        viewModel.refresh()
    }
}
