package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.CouponClient
import app.coupon.R
import app.event.IdManager
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.module.coupon.model.ECouponMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import router.AppRouter

/**
 * The coupon list screen. The coupon module names it by class (CouponModuleInitializer.description),
 * and the navigation checks it to skip a repeated open of the coupon list. It lists the coupons of
 * its tab ("list": the shop's e-coupons; "myecoupon": the member's own, after a login), each with
 * its state (the member's copy for a coupon taken); a coupon opens its detail. The list loads again each time the screen comes back.
 */
class CouponListFragment : Fragment() {

    private val tab: String get() = requireArguments().getString(ARG_TAB, "list")

    private var loginAsked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.coupon_list_fragment, container, false)

    override fun onResume() {
        super.onResume()
        if (tab == "myecoupon" && IdManager().cid == -1L) {
            if (!loginAsked) {
                loginAsked = true
                AppRouter.buildLoginRoute().navigate(activity, null)
            }
            return
        }
        loginAsked = false
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                show(if (tab == "myecoupon") CouponClient.getMyCoupons() else shopCoupons())
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The shop's e-coupons, a logged-in member's copy in place of each coupon taken. */
    private suspend fun shopCoupons(): List<ECouponDetail> {
        val coupons = CouponClient.getShopCoupons()
        if (IdManager().cid == -1L) return coupons
        val mine = CouponClient.getMyCoupons().associateBy { it.Id }
        return coupons.map { mine[it.Id] ?: it }
    }

    private fun show(coupons: List<ECouponDetail>) {
        val items = requireView().findViewById<LinearLayout>(R.id.coupon_list_items)
        items.removeViews(1, items.childCount - 1)
        items.findViewById<View>(R.id.coupon_list_empty).visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
        for (detail in coupons) {
            val coupon = ECouponMapper.toCoupon(requireContext(), detail)
            val row = layoutInflater.inflate(R.layout.coupon_list_item, items, false)
            row.findViewById<TextView>(R.id.coupon_list_item_title).text = coupon.title
            row.findViewById<TextView>(R.id.coupon_list_item_condition).text = coupon.discountText + " · " + coupon.description
            row.findViewById<TextView>(R.id.coupon_list_item_status).text = ECouponMapper.statusText(requireContext(), coupon.status)
            row.setOnClickListener {
                AppRouter.routeCouponDetail(detail.Id.toLong(), detail.SlaveId, FROM_COUPON_LIST).navigate(activity, null)
            }
            items.addView(row)
        }
    }

    companion object {
        private const val ARG_TAB = "tab"
        const val FROM_COUPON_LIST = "arg_from_coupon_list"

        fun newInstance(tab: String) = CouponListFragment().apply { arguments = Bundle().apply { putString(ARG_TAB, tab) } }
    }
}
