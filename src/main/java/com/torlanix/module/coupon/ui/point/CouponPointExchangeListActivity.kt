/*
 * Wires a CouponRepository into CouponPointPresenter, asks it for the member's points, and redraws
 * the rows each time the presenter reports data through the view callbacks. The presenter holds
 * this activity as its view. Each row asks for confirmation before calling presenter.exchange, and
 * a failed exchange appears as a message dialog. Subscriptions live in the model's
 * DisposableHolder and are cleared when the activity is destroyed.
 */
package com.torlanix.module.coupon.ui.point

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.event.IdManager
import app.event.LayoutIds
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponCache
import com.torlanix.module.coupon.service.CouponService
import coupon.CouponRepository
import couponpoint.CouponPointExchangeListView
import couponpoint.PointExchangeData
import dialog.DialogUtils
import promotion.PromotionSpHelper
import rx.DisposableHolder
import settings.AppSettings

/**
 * The list of coupons a member can exchange for points: the member's points, and a row per coupon
 * whose button (its point cost) asks to exchange it, or says the points are not enough.
 * [loadingView] shows while the member's points load.
 */
class CouponPointExchangeListActivity : NyActionBarActivity(), CouponPointExchangeListView {

    lateinit var loadingView: View
    private lateinit var presenter: CouponPointPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.coupon_point_exchange_list)
        title = getString(R.string.brivanor_coupon_point_exchange)
        loadingView = findViewById(R.id.progressbar)
        // A new CouponCache is made here, so this screen starts with no cached coupon lists.
        val repository = CouponRepository(CouponService(), PromotionSpHelper(this), CouponCache(), AppSettings.getShopId(), IdManager())
        presenter = CouponPointPresenter(CouponOfflineUseViewModel(repository, DisposableHolder()))
        // The presenter gets this activity as its view before the first load starts.
        presenter.activity = this
        presenter.loadTotalPoints()
    }

    override fun onDestroy() {
        // Clearing the composite disposes pending loads, so no result reaches a destroyed
        // activity.
        presenter.model.disposableHolder.compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onLoyaltyPointsAndECouponCountChanged(data: PointExchangeData?) {
        loadingView.visibility = View.GONE
        findViewById<TextView>(R.id.coupon_point_exchange_total_point).text =
            getString(R.string.points, data?.points?.totalBalancePoint?.toPlainString() ?: "0")
        val list = findViewById<LinearLayout>(R.id.coupon_point_exchange_list)
        // Rows are rebuilt from scratch on each callback, so repeated updates do not stack old
        // rows.
        list.removeAllViews()
        data?.coupons.orEmpty().forEach { coupon ->
            val row = layoutInflater.inflate(LayoutIds.coupon_point_exchange_item, list, false)
            row.findViewById<TextView>(R.id.coupon_point_exchange_item_title).text = coupon.title
            val button = row.findViewById<Button>(R.id.coupon_point_exchange_item_button)
            // A POINT_NOT_ENOUGH coupon gets a disabled button with no click listener. Any other
            // status shows its point cost and opens the confirm dialog.
            if (coupon.status == Coupon.CouponStatus.POINT_NOT_ENOUGH) {
                button.isEnabled = false
                button.setText(R.string.coupon_point_exchange_list_point_not_enough)
            } else {
                button.text = getString(R.string.points, coupon.pointCost.toString())
                button.setOnClickListener { confirm(coupon) }
            }
            list.addView(row)
        }
    }

    private fun confirm(coupon: Coupon) {
        // Only the OK button triggers the exchange; the cancel button has no handler.
        DialogUtils.showConfirmDialog(
            this,
            getString(R.string.coupon_point_exchange_list_point_to_exchange, coupon.title, coupon.pointCost),
            true,
            getString(R.string.coupon_point_exchange_list_ok),
            { _, _ -> presenter.exchange(coupon) },
            getString(R.string.coupon_point_exchange_list_cancel),
            null
        )
    }

    override fun onExchangeFailed(message: String?) {
        DialogUtils.showMessageDialog(this, message, null)
    }
}
