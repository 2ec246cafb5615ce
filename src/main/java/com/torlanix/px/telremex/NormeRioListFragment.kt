/*
 * Shows one sale page's paged item list, chosen by the page type passed in the arguments, and
 * shares its view model with the parent fragment. onCreateView binds the required child views.
 * onViewCreated then wires the adapter, the two-column grid, item spacing, click routing, the
 * empty view and the drag overlay. onResume attaches observers to that page type's paged-list,
 * refresh-state and error-state LiveData, and onPause detaches them. Dragging past the top or
 * bottom moves the list by half the drag distance when a previous or next category exists.
 * Releasing animates it back and hands off to a finish action.
 */
package com.torlanix.px.telremex

import app.telremex.TelreMexAdapter
import app.analytics.AnalyticsTracker
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.px.telremex.data.ServicePageWrapper
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import com.torlanix.views.TorlanixEmptyView
import app.ui.binding.OverlayListBinding
import display.DisplayUtils
import kotlin.math.abs
import listitem.PagedItem
import app.modules.ModuleRegistryHolder
import app.router.routeProductPage
import observer.SalePageObserver
import app.normerio.observers.BottomDragAnimatorListener
import app.normerio.observers.ItemDecorationConfig
import app.normerio.observers.NormeRioListObserver
import app.normerio.observers.TopDragAnimatorListener
import normerio.TopDragViews
import app.event.LayoutIds
import app.event.StringIds
import app.event.ViewIds
import store.RetailStoreType
import router.AppRouter

class NormeRioListFragment : Fragment() {

    private var pageIndex = initialIndex

    /**
     * The parent fragment is the owner, so sibling fragments under the same parent get the same
     * view model instance and its per-page LiveData.
     */
    private val viewModel by viewModels<TelreMexViewModel>({ requireParentFragment() })
    private val adapter = TelreMexAdapter()
    private lateinit var binding: OverlayListBinding
    private lateinit var emptyView: TorlanixEmptyView
    private lateinit var itemDecoration: ItemDecorationConfig
    private lateinit var pageType: ServicePageWrapper

    /**
     * The three observers are created once per fragment, so onPause removes the exact instances
     * that onResume added. Each one is passed a different integer.
     */
    private val pagedListObserver = NormeRioListObserver<PagedList<PagedItem<*>>>(this, 0)

    private val stateObserver = NormeRioListObserver<Boolean>(this, 1)
    private val errorObserver = NormeRioListObserver<Boolean>(this, 2)

    companion object {
        internal const val initialIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the argument is missing, a wrapper with an empty name and the Unknown store type is
        // used. Lookups that then find no LiveData are skipped by the safe calls in onResume and
        // onPause.
        pageType = arguments?.getParcelable<ServicePageWrapper>("com.torlanix.px.telremex.NormeRioListFragment.page.type")
            ?: ServicePageWrapper("", RetailStoreType.Unknown)
        val view = inflater.inflate(LayoutIds.salepage_list_px, container, false)
        // Bind the required child views; the last id tried is the one reported when a view is missing
        var missingId = ViewIds.recyclerview_sale_page_list
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
        if (recyclerView != null) {
            missingId = ViewIds.telremex_empty_img
            val emptyImage = ViewBindings.findChildViewById<TorlanixEmptyView>(view, missingId)
            if (emptyImage != null) {
                missingId = ViewIds.telremex_progress_bar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
                if (progressBar != null) {
                    missingId = ViewIds.top_drag_wording
                    val titleText = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (titleText != null) {
                        missingId = ViewIds.touch_detect_layout
                        val dragOverlay = ViewBindings.findChildViewById<RecyclerViewDragOverlay>(view, missingId)
                        if (dragOverlay != null) {
                            // This cast requires the inflated layout's root to be a
                            // ConstraintLayout; any other root throws ClassCastException.
                            val rootView = view as ConstraintLayout
                            binding = OverlayListBinding(rootView, recyclerView, emptyImage, progressBar, titleText, dragOverlay)
                            return rootView
                        }
                    }
                }
            }
        }
        // This is reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onPause() {
        super.onPause()
        // Each source may be null for this page type, in which case there is nothing to detach.
        viewModel.pagedListLiveDataMap[pageType]?.removeObserver(pagedListObserver)
        viewModel.getRefreshStateLiveData(pageType)?.removeObserver(stateObserver)
        viewModel.getErrorStateLiveData(pageType)?.removeObserver(errorObserver)
    }

    override fun onResume() {
        super.onResume()
        // The observers are re-added on every resume and removed on every pause, so the same
        // observer is never registered twice.
        viewModel.pagedListLiveDataMap[pageType]?.observe(viewLifecycleOwner, pagedListObserver)
        viewModel.getRefreshStateLiveData(pageType)?.observe(
            viewLifecycleOwner,
            stateObserver
        )
        viewModel.getErrorStateLiveData(pageType)?.observe(viewLifecycleOwner, errorObserver)
        // This redraws every item, so anything that changed while paused is shown.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is assigned in onCreateView, which runs before this method.
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        // The stock popup opens in the child fragment manager, and its store selection is handled
        // with the fragment's root view.
        adapter.onProductAction = { productId, imageUrl, productName ->
            val popup = NearbyRetailStoreStocksPopup.newInstance(productId, productName, imageUrl)
            popup.storeSelectListener = NearbyStoreSelectedListener(view)
            popup.show(childFragmentManager, "NearByRetailStoreStocksPopup")
        }

        // All rows span 2 columns except products in Grid mode, which span 1. So Grid mode shows
        // two products per row, and Linear mode shows one.
        val layoutManager = GridLayoutManager(view.context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.getItemViewType(position)) {
                        TelreMexAdapter.ItemViewType.PROMOTION.id -> 2
                        TelreMexAdapter.ItemViewType.HEADER.id -> 2
                        TelreMexAdapter.ItemViewType.PRODUCT.id -> {
                            when (adapter.layoutMode) {
                                TelreMexViewModel.ViewMode.Linear -> 2
                                TelreMexViewModel.ViewMode.Grid -> 1
                            }
                        }
                        else -> 2
                    }
                }
            }
        }
        recyclerView.layoutManager = layoutManager

        // The 6, 10 and 14 dp spacings are converted to pixels for the current display, then
        // passed with the span count of 2 to the decoration.
        val spaceSmallPx = DisplayUtils.dpToPx(6F, resources.displayMetrics)
        val spaceMediumPx = DisplayUtils.dpToPx(10F, resources.displayMetrics)
        val spaceLargePx = DisplayUtils.dpToPx(14F, resources.displayMetrics)
        itemDecoration = ItemDecorationConfig(
            2,
            spaceSmallPx,
            spaceMediumPx,
            spaceLargePx,
        )
        recyclerView.addItemDecoration(itemDecoration)
        // With no item animator, changes are applied without the default add, move or change
        // animations.
        recyclerView.itemAnimator = null

        // Product click: track the event and open the product page
        adapter.onProductClick = { productId, salePageTitle, position ->
            AnalyticsTracker.getInstance().trackSelectItem(getString(StringIds.fa_product), productId.toString(), salePageTitle, getString(StringIds.fa_sale_page_category), null, null)
            AppRouter.routeProductPage(productId).navigate(activity, null)
        }

        // If the registry holder has no instance, or no action resolves for the template, the
        // click only records the analytics event.
        adapter.onLayoutClick = { template: LayoutTemplateData ->
            AnalyticsTracker.getInstance().trackEvent(getString(StringIds.fa_sale_page_category), getString(StringIds.fa_category_banner), null, null)
            ModuleRegistryHolder.instance?.resolveClickAction(template, viewModel.config.id)?.navigate(activity)
        }

        // Init EmptyView
        emptyView = binding.emptyView
        emptyView.setMarginTopWithGravityTop(70)
        emptyView.setupLayout()

        // SalePageObserver gets the layout manager and the recycler view, so it can act on the
        // list directly when items arrive.
        viewModel.pagedItemsLiveData.observe(
            viewLifecycleOwner,
            SalePageObserver(this, layoutManager, recyclerView)
        )

        // The lambda is evaluated whenever the adapter calls it, so it always reflects the view
        // model's current next category.
        adapter.shouldShowNextCategory = {
            viewModel.getNextCategory() != null
        }

        binding.dragOverlay.apply {
            this.recyclerView = recyclerView
            val topDragViews = TopDragViews(requireContext(), recyclerView, binding.titleText)
            // This runs only when a previous category exists. The list and the wording both move
            // by half the drag, e.g. a diff of 80 gives a 40 offset, and the hidden wording is
            // made visible on the first move.
            topDraggingListener = { diff ->
                if (viewModel.getPreviousCategory() != null) {
                    val offset = diff * 0.5f
                    topDragViews.recyclerView.translationY = offset
                    val wordingView = topDragViews.wordingView
                    if (wordingView.visibility == View.GONE) {
                        wordingView.visibility = View.VISIBLE
                    }
                    wordingView.translationY = offset
                }
                Unit
            }
            // This runs only when a next category exists, and it moves only the list, by half the
            // drag.
            bottomDraggingListener = { diff ->
                if (viewModel.getNextCategory() != null) {
                    topDragViews.recyclerView.translationY = diff * 0.5f
                }
                Unit
            }
            // On release, the list and the wording animate together from their current offset back
            // to 0 over 120 ms, decelerating. The listener receives the starting offset and the
            // finish action. If the list is already at 0, no animation starts and the finish
            // action is not passed on.
            onTopDragFinishListener = {
                val onFinished = TopDragFinishedAction(this@NormeRioListFragment)
                val translationY = topDragViews.recyclerView.translationY
                // Animate the list and the wording back to their resting position
                if (abs(translationY) != 0f) {
                    val animatorSet = AnimatorSet()
                    animatorSet.duration = 120L
                    animatorSet.interpolator = DecelerateInterpolator()
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(topDragViews.recyclerView, View.TRANSLATION_Y, translationY, 0f),
                        ObjectAnimator.ofFloat(topDragViews.wordingView, View.TRANSLATION_Y, translationY, 0f),
                    )
                    animatorSet.addListener(TopDragAnimatorListener(topDragViews, translationY, onFinished))
                    animatorSet.start()
                }
            }
            // This mirrors the top release but animates only the list. With a zero offset nothing
            // runs, and the bottom finish action is not passed on.
            onBottomDragFinishListener = {
                val onFinished = BottomDragFinishedAction(this@NormeRioListFragment)
                val translationY = topDragViews.recyclerView.translationY
                // Animate the list back to its resting position
                if (abs(translationY) != 0f) {
                    val animator = ObjectAnimator.ofFloat(topDragViews.recyclerView, View.TRANSLATION_Y, translationY, 0f)
                    animator.duration = 120L
                    animator.interpolator = DecelerateInterpolator()
                    animator.addListener(BottomDragAnimatorListener(translationY, topDragViews, onFinished))
                    animator.start()
                }
            }
        }
    }
}
