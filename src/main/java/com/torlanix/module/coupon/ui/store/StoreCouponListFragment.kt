/*
 * Shows the store coupons as a vertical list of tickets. The fragment builds its own
 * StoreCouponListViewModel on a CouponRepository made from the coupon service, the promotion
 * preferences, the coupon cache, the shop id and an IdManager. onViewCreated sets up the
 * CouponAdapter, observes the view model's coupon list and only then starts the load, in the
 * view's lifecycle scope. The adapter calls itemOnClick back for a tapped ticket, which routes to
 * that coupon's detail.
 */
package com.torlanix.module.coupon.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import app.event.IdManager
import app.fragment.ImageLoader
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.service.CouponCache
import com.torlanix.module.coupon.service.CouponService
import coupon.CouponRepository
import coupon.ui.store.CouponAdapter
import coupon.ui.store.CouponItemEntry
import coupon.ui.store.CouponViewHolder
import coupon.ui.store.StoreCouponListViewModel
import coupon.ui.store.getAllStoreCoupons
import kotlinx.coroutines.launch
import promotion.PromotionSpHelper
import router.AppRouter
import settings.AppSettings
import viewmodel.CouponMainViewModel

/**
 * The shop's store coupons inside the coupon screen (its "Coupon" sub tab): one ticket a coupon,
 * loaded through [StoreCouponListViewModel]; a ticket opens the store coupon's detail. A tap on
 * the list's own view goes to the coupon list tab through the screen's shared [mainViewModel].
 */
class StoreCouponListFragment : Fragment(), CouponAdapter.Listener {

    /**
     * Scoped to the host activity, so every fragment of the same activity gets this one instance.
     */
    val mainViewModel: CouponMainViewModel by activityViewModels()

    /**
     * Made by the factory below on first access; viewModels keeps one instance for this fragment,
     * so the repository is built once for it.
     */
    private val viewModel: StoreCouponListViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * The cast is unchecked because the factory returns this one view model type whatever
             * class is asked for.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = StoreCouponListViewModel(
                CouponRepository(CouponService(), PromotionSpHelper(requireContext()), CouponCache(), AppSettings.shopId, IdManager())
            ) as T
        }
    }

    /**
     * The view is a bare RecyclerView; onViewCreated casts it back to set the adapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps on the list view itself go to ClickHandler, apart from the tickets, which the
        // adapter handles.
        view.setOnClickListener(ClickHandler(this))
        val adapter = CouponAdapter(ImageLoader.getInstance(requireContext()), CouponViewHolder.StoreCouponTicketViewHolder.DEFAULT_MODE, this)
        (view as RecyclerView).adapter = adapter
        // Each emission replaces all entries, one CouponItemEntry per feed coupon; observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.couponListLiveData.observe(viewLifecycleOwner) { list -> adapter.entries = list.feed.map(::CouponItemEntry) }
        // Launched in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getAllStoreCoupons() }
    }

    override fun itemOnClick(item: PhpCouponItem) {
        // Routes by the clicked coupon's id alone, with the second route flag set to false.
        AppRouter.routeShopCouponDetail(item.coupon.id, false).navigate(requireContext(), null)
    }
}
