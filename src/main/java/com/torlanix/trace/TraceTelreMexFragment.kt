/*
 * Lists the user's favorite sale pages in a RecyclerView, where each can be opened, removed with a
 * button, or swiped away. onCreateView builds the binding, a progress dialog and
 * TraceSalePageAdapter. The adapter's listener routes clicks to AppRouter and removals to
 * removeSalePage, and swipes come from a SwipeCallback attached through ItemTouchHelper. Each
 * onStart shows the progress bar and loads the list in the view lifecycle scope. removeSalePage
 * updates the adapter at once, then asks TraceSalePageHelper to delete the favorite in a
 * coroutine.
 */
package com.torlanix.trace

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.trace.pager.TraceListTabFragment
import trace.salepage.TraceSalePageAdapter
import tracelist.TraceItemDecoration
import trace.salepage.SwipeCallback
import app.analytics.AnalyticsTracker
import app.favorite.FavoriteItem
import databinding.TraceSalepageListBinding
import res.R
import router.AppRouter

class TraceTelreMexFragment : ActionBarFragment() {

    lateinit var mProgressDialog: ProgressDialog
    lateinit var mAdapter: TraceSalePageAdapter
    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter uses !!, so any
     * view code run outside that span throws.
     */
    var _binding: TraceSalepageListBinding? = null
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = TraceSalepageListBinding.inflate(inflater, container, false)

        val activity = activity
        mProgressDialog = ProgressDialog(activity)
        mAdapter = TraceSalePageAdapter(object : TraceSalePageAdapter.AdapterListener {
            override fun onEditStart() {
                // The dialog opens only when it is not already showing, so repeated edit starts do
                // not stack it. The user cannot cancel it, and it closes in onEmptyAction.
                if (mProgressDialog.isShowing().not()) {
                    mProgressDialog.setTitle(R.string.add_cart_data_processing)
                    mProgressDialog.setCancelable(false)
                    mProgressDialog.show()
                }
            }

            override fun onItemClick(favoriteInfo: FavoriteItem, position: Int) {
                // Throws if its salePageId is null.
                AppRouter
                    .toSalePage(favoriteInfo.salePageId!!)
                    .navigate(getActivity(), null)
            }

            override fun onEmptyAction() {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss()
                }
            }

            override fun onRefresh() {
            }

            /**
             * remove by button
             */
            override fun onItemRemove(favoriteInfo: FavoriteItem, position: Int) {
                val gaDataAction = getString(R.string.ga_data_action_favorite_remove_trace_remove_button)
                removeSalePage(position, gaDataAction)
            }

            // Uses the holder's current adapterPosition rather than the passed position. A null
            // holder skips the removal.
            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, position: Int) {
                viewHolder?.let {
                    val pos = viewHolder.adapterPosition
                    val gaDataAction = getString(R.string.ga_data_action_favorite_remove_trace_swipe)
                    removeSalePage(pos, gaDataAction)
                }
            }
        })
        binding.traceRecyclerview.adapter = mAdapter
        binding.traceRecyclerview.layoutManager = LinearLayoutManager(activity)
        binding.traceRecyclerview.setPadding(
            0,
            binding.traceRecyclerview.resources.getDimension(R.dimen.xsmall_space).toInt(),
            0,
            0
        )
        binding.traceRecyclerview.addItemDecoration(TraceItemDecoration())

        val callback = SwipeCallback(mAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.traceRecyclerview)

        return binding.root
    }

    /**
     * The param [gaAction] is follow the String R.string.ga_data_action_favorite_**
     */
    private fun removeSalePage(position: Int, gaAction: String) {
        // The item is read before removal so its ids are still available for the delete call
        // below. position must be a valid index into items.
        val item = mAdapter.items[position]
        // oldList is a copy taken before removeAt, because newList is the adapter's own list and
        // removeAt changes it. The diff between the two yields one removal, and dispatching it
        // updates just that row.
        val oldList = ArrayList<FavoriteItem>()
        oldList.addAll(mAdapter.items)
        mAdapter.items.removeAt(position)
        val newList = mAdapter.items
        val result = DiffUtil.calculateDiff(mAdapter.DiffCallback(newList, oldList))
        result.dispatchUpdatesTo(mAdapter)

        // runs on the view lifecycle, from the STARTED state on
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        // The subject is the constant STARTED, so the launchWhenStarted branch is the one taken.
        // That job is cancelled if the view is destroyed before it ends.
        when (Lifecycle.State.STARTED) {
            Lifecycle.State.RESUMED -> lifecycleScope.launchWhenResumed {
                TraceSalePageHelper.removeToDeleteFavorite(gaAction, item.salePageId, item.saleProductSkuId)
            }
            Lifecycle.State.STARTED -> lifecycleScope.launchWhenStarted {
                TraceSalePageHelper.removeToDeleteFavorite(gaAction, item.salePageId, item.saleProductSkuId)
            }
            else -> lifecycleScope.launchWhenCreated {
                TraceSalePageHelper.removeToDeleteFavorite(gaAction, item.salePageId, item.saleProductSkuId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is set only when this fragment sits inside TraceListTabFragment; otherwise the
        // current title is left as it is.
        if (parentFragment != null && parentFragment is TraceListTabFragment) {
            setActionBarTitleRes(R.string.actionbar_title_favgood)
        }

        AnalyticsTracker.getInstance().run {
            trackView(getString(R.string.fa_wish_list), null, null, false)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the screen, so the progress bar reappears and the list
        // is fetched again each time.
        binding.traceSalepageProgressbar.visibility = View.VISIBLE

        // runs on the view lifecycle, from the STARTED state on
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        // Same constant subject as in removeSalePage, so traceList runs through launchWhenStarted.
        when (Lifecycle.State.STARTED) {
            Lifecycle.State.RESUMED -> lifecycleScope.launchWhenResumed {
                traceList()
            }
            Lifecycle.State.STARTED -> lifecycleScope.launchWhenStarted {
                traceList()
            }
            else -> lifecycleScope.launchWhenCreated {
                traceList()
            }
        }
        sendGaScreenName(getString(R.string.ga_screen_name_my_fav))
    }

    /**
     * Get Trace List
     */
    private suspend fun traceList() {
        // A non-null result's items go to addItems, and a null result shows the empty view. The
        // progress bar is hidden in both cases.
        TraceSalePageHelper.getTraceFavoriteList()?.let {
            mAdapter.addItems(items = it.items)
            binding.traceSalepageProgressbar.visibility = View.GONE
        } ?: run {
            binding.traceSalepageEmptyView.visibility = View.VISIBLE
            binding.traceSalepageProgressbar.visibility = View.GONE
        }
    }
}
