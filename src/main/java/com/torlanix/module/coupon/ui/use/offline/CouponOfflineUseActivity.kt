package com.torlanix.module.coupon.ui.use.offline

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.coupon.offlineuse.CouponOfflineUseRepo
import app.coupon.offlineuse.CouponOfflineUseViewModel
import app.event.StringRes2
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.view.CouponOfflineUseLayout
import gallefen.CouponInfoProvider
import gallefen.EGalleFen
import message.MessageHelper
import offlineuse.CouponOfflineUseService

/**
 * The screen for using a coupon in a store, opened by the offline-use route
 * (CouponOfflineUseRoute, args CouponOfflineUseActivityArgs): hosts a [CouponOfflineUseLayout]
 * fed by a [CouponOfflineUseViewModel] (the ticket, the barcodes and, for a used coupon, when and
 * where it was used); a failed load is shown as a message.
 */
class CouponOfflineUseActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = CouponOfflineUseActivityArgs.fromBundle(intent.extras ?: Bundle())
        val layout = CouponOfflineUseLayout(this)
        setContentView(layout)

        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CouponOfflineUseViewModel(
                    args.couponInfo,
                    args.couponDisplayData,
                    CouponInfoProvider.INSTANCE.get() as CouponOfflineUseRepo,
                    EGalleFen.INSTANCE.get() as CouponOfflineUseService,
                    applicationContext,
                ) as T
        })[CouponOfflineUseViewModel::class.java]

        viewModel.displayLiveData.observe(this) { layout.setupCouponDisplay(it, args.couponInfo.from) }
        viewModel.barcodeLiveData.observe(this) { layout.setupBarcode(it) }
        viewModel.verifiedInfoLiveData.observe(this) { layout.setCouponVerifiedInfo(it) }
        viewModel.errorLiveData.observe(this) {
            MessageHelper.show(this, it.message ?: getString(StringRes2.dialog_error_title))
        }
    }

    /**
     * Whether the coupon shown was already redeemed: it was opened from the use history rather
     * than from the coupon's detail page.
     */
    fun isRedeemCompleted(): Boolean =
        intent.extras?.let { !CouponOfflineUseActivityArgs.fromBundle(it).couponInfo.isDetail() } ?: false
}
