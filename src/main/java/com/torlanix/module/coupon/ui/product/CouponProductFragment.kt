package com.torlanix.module.coupon.ui.product

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.CouponClient
import categoryitem.CategoryItemWrapper
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.model.ECouponMapper
import coupon.product.CouponItem
import coupon.product.CouponSpanSizeLookup
import coupon.product.ItemViewHolder
import couponproduct.CouponProductPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import router.AppRouter

/**
 * The coupon product page (CouponProductActivity's content, with the coupon id, slave id and
 * origin in its arguments): the products a coupon applies to. In [CouponProductMode.COLLECT] mode a
 * logged-out member is shown [loginDialog] instead of collecting. The list is the coupon, then its
 * sale pages (two a row), or the empty row; a sale page opens its product page.
 */
class CouponProductFragment : Fragment(), CouponProductAdapter.CouponProductListener {

    var mode: CouponProductMode = CouponProductMode.COLLECT

    lateinit var presenter: CouponProductPresenter

    lateinit var loginDialog: Dialog

    /** The list's rows; the grid's span lookup reads their view types. */
    val itemList = ArrayList<ItemViewHolder>()

    /** The coupon the page shows; null until it is loaded. */
    var coupon: Coupon? = null

    /** The id the page's share event is labelled with. */
    var productId: Long = 0

    /** Set when the login dialog sends the member to log in. */
    var loginRequested = false

    fun presenter(): CouponProductPresenter = presenter

    private val adapter by lazy { CouponProductAdapter(requireArguments().getString("from", "")).also { it.setListener(this) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 2).also { it.spanSizeLookup = CouponSpanSizeLookup(this@CouponProductFragment) }
            adapter = this@CouponProductFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = load()

    private fun load() {
        val couponId = requireArguments().getLong("coupon_id")
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val detail = CouponClient.getCouponDetail(couponId, requireArguments().getLong("slave_id"), 0).ECouponDetail
                val shown = ECouponMapper.toCoupon(requireContext(), detail).also { coupon = it; productId = couponId }
                val pages = CouponClient.getCouponSalePages(couponId)
                itemList.clear()
                itemList.add(CouponItem(shown))
                pages.forEach { itemList.add(ProductItem(it)) }
                if (pages.isEmpty()) itemList.add(CouponItem(shown, viewType = EMPTY))
                adapter.items = itemList
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCouponClicked(coupon: Coupon) = Unit

    override fun onCouponUseClicked(coupon: Coupon) = Unit

    override fun onProductClicked(salePage: SalePageShort, position: Int) =
        AppRouter.routeProductPageDefault(salePage.SalePageId).navigate(activity, null)

    override fun onCategoryClicked(category: CategoryItemWrapper) = Unit

    override fun onRefresh() = load()

    /** A sale page row of the list (view type 2). */
    private class ProductItem(private val salePage: SalePageShort) : ItemViewHolder {
        override fun getViewType(): Int = 2
        override fun getItemData(): Any = salePage
    }

    private companion object {
        const val EMPTY = 4
    }
}
