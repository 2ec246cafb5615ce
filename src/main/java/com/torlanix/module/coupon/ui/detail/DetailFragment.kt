/*
 * Loads an e-coupon by the coupon id and slave id in its arguments and maps it through
 * ECouponMapper for the inherited detail views. It builds a bottom bar from the coupon's status.
 * Taking the coupon rebuilds that bar from the detail the server returns. Loads and takes run in
 * the view's lifecycle scope. Any failure other than cancellation becomes a short toast with the
 * exception's message.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.api.CouponClient
import app.coupon.R
import app.coupon.view.CouponDetailFragment
import app.event.IdManager
import app.router2.buildCouponOfflineUseRoute
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.module.coupon.model.Coupon.CouponStatus
import com.torlanix.module.coupon.model.ECouponMapper
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponInfoDataWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import router.AppRouter

/**
 * The coupon detail page that CouponDetailActivity holds; it is handed the coupon under the
 * arguments "coupon_id", "slave_id" and "from". It shows the e-coupon (the member's copy once
 * taken) and, at its bottom, its state: an available coupon is taken there (after a login), any
 * other state is only said again on a tap. A taken coupon offers its in-store use (its barcode), and
 * a coupon for some products offers their list.
 */
class DetailFragment : CouponDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val reply = CouponClient.getCouponDetail(args.getLong("coupon_id"), args.getLong("slave_id"), 0)
                // A reply without ECouponDetail becomes an IllegalStateException carrying the
                // server's Message, which the catch below shows as a toast.
                show(reply.ECouponDetail ?: throw IllegalStateException(reply.Message))
            } catch (e: Exception) {
                // Cancellation is rethrown so that a destroyed view ends the coroutine instead of
                // showing a toast.
                if (e is CancellationException) throw e
                Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun show(detail: ECouponDetail) {
        // Sets the inherited coupon before the show calls below; the use-range row reads its
        // description.
        coupon = ECouponMapper.toCoupon(requireContext(), detail)
        showCouponTitle()
        showCouponAmount()
        showValidPeriod()
        addDetailItem(getString(R.string.detail_item_title_use_range), coupon.description)
        showNotice()
        showBottom(detail)
    }

    private fun showBottom(detail: ECouponDetail) {
        // The status is taken at the current time, so a member's copy past its use end shows as
        // expired rather than taken.
        val status = ECouponMapper.status(detail, System.currentTimeMillis())
        val bottom = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        bottom.addView(Button(requireContext()).apply {
            text = ECouponMapper.statusText(context, status)
            // Only AVAILABLE takes the coupon; any other state toasts the button's own label.
            setOnClickListener { if (status == CouponStatus.AVAILABLE) take(detail) else Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
        })
        if (status == CouponStatus.COLLECTED) {
            bottom.addView(Button(requireContext()).apply {
                setText(R.string.coupon_offline_use_barcode_display)
                setOnClickListener {
                    AppRouter.buildCouponOfflineUseRoute(CouponOfflineUseActivityArgs(
                        CouponInfoDataWrapper(detail.Id.toLong(), detail.SlaveId, detail.TypeDef, CouponSource.Detail), null))
                        .navigate(activity, null)
                }
            })
        }
        if (detail.IsApplicableForSomeProducts) {
            bottom.addView(Button(requireContext()).apply {
                setText(R.string.coupon_detail_products)
                setOnClickListener {
                    AppRouter.routeCouponProduct(detail.Id.toLong(), detail.SlaveId, requireArguments().getString("from", "")).navigate(activity, null)
                }
            })
        }
        // Each call builds a fresh bar, and take() relies on this to redraw the bar after
        // collecting.
        setupBottomView(bottom)
    }

    private fun take(detail: ECouponDetail) {
        // A cid of -1 means no member is logged in, so the tap opens login, and the member must
        // tap again afterwards.
        if (IdManager().cid == -1L) {
            AppRouter.buildLoginRoute().navigate(activity, null)
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The bar is rebuilt from the detail that collectCoupon returns; a SlaveId above 0
                // shows it as taken and adds the barcode button.
                showBottom(CouponClient.collectCoupon(detail.Id.toLong()))
                Toast.makeText(requireContext(), R.string.coupon_receive_success, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
