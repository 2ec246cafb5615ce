/*
 * Shows promotion items in a grid RecyclerView inside a parent fragment. onAttach takes a
 * load-more listener from the parent and the tag id from the arguments, and onCreateView inflates
 * a fresh root. The first onResume for each root sets up the animator, grid layout, decoration,
 * adapter and scroll listener, and hands pendingItems to the adapter. isInitialized links these
 * steps: onCreateView clears it and onResume sets it.
 */
package com.torlanix.module.promotion.ui.v3.telremex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import custom.NewLoadMoreScrollListener
import categoryitem.CategoryItemWrapper
import promotedecoration.ReviewLinkClickListener
import promoteitem.PromoteItem
import promotelist.PromoteSpanSizeLookup
import promotelist.TraceListAdapter
import promotionres.PromotionIds
import promotionres.PromotionLayouts
import scroll.TabBarScrollListener

class PromoteTelreMexFragment: Fragment() {

    /**
     * Looked up in the current rootView on each access, so rootView must already be set by
     * onCreateView; onResume is the first place that touches it.
     */
    private val recyclerView: RecyclerView get() = rootView.findViewById(PromotionIds.promote_engine_sale_page_recycler_view)
    private var itemDecoration = ReviewLinkClickListener()

    lateinit private var rootView: View
    private val adapter = TraceListAdapter()
    /**
     * Null unless the parent fragment implements NewLoadMoreScrollListener.Loadable. The null is
     * then passed to TabBarScrollListener as it is.
     */
    private var scrollListener: NewLoadMoreScrollListener? = null
    val pendingItems = ArrayList<PromoteItem<*>>()

    var isInitialized: Boolean = false
    /**
     * True between onResume and onPause.
     */
    var isFragmentResumed: Boolean = false

    var promoteConfig: CategoryItemWrapper? = null
    var tagId = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? NewLoadMoreScrollListener.Loadable)?.let {
            scrollListener = NewLoadMoreScrollListener(it)
        }

        // Empty when there are no arguments or no string is stored under TagId.
        tagId = arguments?.getString(TagId, "")?:""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(PromotionLayouts.promotion_engine_salepage_fragment, null)
        // A new view is wired again on its first resume.
        isInitialized = false
        return rootView
    }

    override fun onPause() {
        super.onPause()
        isFragmentResumed = false
    }

    override fun onResume() {
        super.onResume()
        // Wiring runs on the first resume of each view; later resumes only rebind rows.
        if (!isInitialized) {
            isInitialized = true

            recyclerView.itemAnimator = DefaultItemAnimator().apply {
                // Change animations run for 300 ms.
                changeDuration = 300
            }

            val layoutManager = PromoteGridLayoutManager(context).apply {
                spanSizeLookup = PromoteSpanSizeLookup(this@PromoteTelreMexFragment)
            }
            // Runs once per view because of the isInitialized guard, so repeated resumes do not
            // stack the decoration.
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            // The adapter receives pendingItems here, on the first resume of each view.
            adapter.data = pendingItems
            recyclerView.addOnScrollListener(TabBarScrollListener(scrollListener))

        } else {
            adapter.notifyDataSetChanged()
        }
        isFragmentResumed = true
    }

    companion object {
        /**
         * The argument key read in onAttach.
         */
        private const val TagId = "PromoteTelreMexFragment.TagId"
    }
}
