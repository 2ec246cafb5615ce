/*
 * Hosts the back-in-stock list screen. onCreateView inflates the layout, binds the empty view,
 * list and progress bar, and gives the list its spacing decoration. onStart shows the empty view
 * when the feature flag is off. Otherwise it shows the progress bar and builds an adapter from a
 * product-action listener and a two-part styled header. It then attaches a swipe helper and
 * subscribes the view model's data, error and loading sources to the view lifecycle. Everything
 * that touches `binding` assumes onCreateView has run and onDestroyView has not.
 */
package com.torlanix.trace.backinstock

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.CategoryViewType
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.views.TorlanixEmptyView
import u1.FeatureFlags2
import app.ui.binding.EmptyListBinding
import ui.decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import app.ui.navigation.NavigationClickListener
import observer.AdapterObserver
import app.event.DimenRes2
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import router.AppRouter
import app.router.routeHiddenProductPage
import app.router.routeProductPage
import stock.BackInStockAdapter
import stock.BackInStockViewModel
import stock.ItemObserver
import stock.ProductItem
import stock.SwipeCallback
import app.util.StringUtils
import display.DisplayUtils
import app.fragment.CollectionUtils

@StabilityInferred(parameters = 0)
class BackInStockFragment : ActionBarFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every `binding!!` below throws if
     * reached outside that window.
     */
    var binding: EmptyListBinding? = null

    /**
     * Scoped to this fragment's own viewModelStore, so the view model lives as long as this
     * fragment, not its activity. A null factoryProducer leaves the default factory in use.
     */
    private val viewModel: Lazy<BackInStockViewModel> = createViewModelLazy(
        BackInStockViewModel::class,
        storeProducer = { this.viewModelStore },
        factoryProducer = null
    )

    /**
     * Supplies the pixel sizes for the header spans built in onStart, using the current context's
     * display metrics.
     */
    fun dpToPx(dp: Float): Int {
        return DisplayUtils.dpToPx(
            dp,
            context?.resources?.displayMetrics
        )
    }

    /**
     * The first call creates the view model through the lazy delegate, and later calls return the
     * same instance.
     */
    fun getViewModel(): BackInStockViewModel = viewModel.value

    fun setLoadingVisible(visible: Boolean) {
        // Needs the view created; before onCreateView or after onDestroyView this throws.
        binding!!.progressBar.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Both branches end with the empty view visible. True also shows its button and wires it to a
     * NavigationClickListener for this fragment, while false clears the empty text.
     */
    fun setEmptyViewVisible(visible: Boolean) {
        binding!!.emptyView.apply {
            if (visible) {
                emptyButton.visibility = View.VISIBLE
                setOnEmptyBtnClickListener(NavigationClickListener(this@BackInStockFragment))
            } else {
                clearEmptyText()
            }
            this.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        val root: View = inflater.inflate(
            LayoutIds.fragment_back_in_stock,
            container,
            false
        )
        // Returns Nothing, so each `?:` below yields a non-null view or throws with the missing
        // resource's name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val emptyView = ViewBindings.findChildViewById<TorlanixEmptyView>(root, ViewIds.delivery_notice_empty_view)
            ?: missingView(ViewIds.delivery_notice_empty_view)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, ViewIds.delivery_notice_list_recycler)
            ?: missingView(ViewIds.delivery_notice_list_recycler)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, ViewIds.delivery_notice_progress)
            ?: missingView(ViewIds.delivery_notice_progress)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = EmptyListBinding(root as ConstraintLayout, emptyView, recyclerView, progressBar)

        // onCreateView runs once per view, so each new RecyclerView gets exactly one decoration.
        // It leaves a header offset, list-mode spacing from the xsmall_space dimension, and
        // right-to-left layout.
        val itemDecoration = SpacingItemDecoration()
        itemDecoration.hasHeader = true
        itemDecoration.setHeaderOffset(6)
        itemDecoration.setMode(CategoryViewType.LIST)
        itemDecoration.setSpacingRes(DimenRes2.xsmall_space)
        itemDecoration.isRtl = true
        recyclerView.addItemDecoration(itemDecoration)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected, and it makes later
        // `binding!!` calls fail rather than touch stale views.
        binding = null
    }

    /**
     * Kept across onStart calls so the previous helper can be detached before a new one is
     * attached.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Reports the screen view, labelled with the toolbar's current title, before super.onResume
     * runs.
     */
    override fun onResume() {
        AnalyticsTracker.getInstance()
            .trackScreen(
                context?.getString(StringRes2.fa_back_in_stock_view_type),
                toolbar.title.toString(),
                null,
                false
            )
        super.onResume()
    }

    /**
     * onStart runs on every return to the foreground, so this setup repeats. That is why the old
     * swipe helper and old observers are removed before new ones are added.
     */
    override fun onStart() {
        if (!FeatureFlags2.isEnabled()) {
            setEmptyViewVisible(true)
        } else {
            setLoadingVisible(true)

            val productActionListener = object : ProductActionListener {
                override fun onDeleteClick(product: ProductItem) {
                    val backInStockViewModel = getViewModel()
                    // Runs in the view model's scope rather than the view's, so a removal already
                    // started is not cancelled when the view goes away.
                    backInStockViewModel.viewModelScope.launch {
                        backInStockViewModel.removeProduct(product)
                    }
                }

                override fun onProductClick(product: ProductItem) {
                    // The product's kind string is compared with the enum constant's name. Hidden
                    // pages open by URL only when one is present, so a hidden product with no URL
                    // ignores the tap.
                    if (SalePageKindDef.Hidden.name == product.salePageKind) {
                        if (!StringUtils.isNullOrEmpty(product.hiddenPageUrl)) {
                            AppRouter.instance.routeHiddenProductPage(
                                product.hiddenPageUrl
                            ).navigate(requireActivity(), null)
                        }
                    } else {
                        AppRouter.instance.routeProductPage(
                            product.salePageId,
                            false
                        )
                            .navigate(requireActivity(), null)
                    }
                }

                override fun onAddToCart(product: ProductItem) {
                    // Read once, so the add-to-cart and purchase events carry the same cart id.
                    val cartId = AnalyticsTracker.getInstance().cartId
                    AnalyticsTracker.getInstance().trackAddToCart(
                        context,
                        product.price.toDouble(),
                        0,
                        product.salePageId,
                        product.title,
                        1,
                        cartId
                    )
                    AnalyticsTracker.getInstance().trackPurchase(
                        1L,
                        product.salePageId.toString(),
                        product.title,
                        product.price.toDouble(),
                        product.skuId.toString(),
                        product.skuPropertyName,
                        context?.getString(StringRes2.fa_back_in_stock_view_type),
                        null,
                        product.itemCategory,
                        cartId
                    )
                    // Hides the progress bar once both events have been sent.
                    setLoadingVisible(false)
                }

                override fun onRetry() {
                    setLoadingVisible(true)
                }
            }
            // The trailing newline puts the subtext on its own line when both spans are shown
            // together.
            val headerTextString = getContext()?.getString(StringRes2.back_in_stock_management_page_message_1) + "\n"
            val headerTextSpan = SpannableString(headerTextString)
            // A single-argument AbsoluteSizeSpan is in pixels, so 15dp is converted first. On a
            // 2.0-density screen it becomes 30px, applied across the whole string.
            headerTextSpan.setSpan(
                AbsoluteSizeSpan(dpToPx(15F)),
                0, headerTextSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val subtextString = getContext()?.getString(StringRes2.back_in_stock_management_page_message_2)
            val subtextSpan = SpannableString(subtextString)
            subtextSpan.setSpan(
                AbsoluteSizeSpan(dpToPx(13F)),
                0, subtextSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The adapter gets the view lifecycle owner, not the fragment, so anything it observes
            // stops with the view.
            val adapter =
                BackInStockAdapter(productActionListener, viewLifecycleOwner, CollectionUtils.toList(headerTextSpan, subtextSpan))

            binding!!.recyclerView.apply {
                // A span count of 1 makes the grid a single column.
                layoutManager = GridLayoutManager(requireActivity(), 1)
                this.adapter = adapter
                // Detaching the previous helper keeps repeated onStart calls from stacking swipe
                // handlers on the same RecyclerView.
                itemTouchHelper?.attachToRecyclerView(null)
                itemTouchHelper = ItemTouchHelper(
                    SwipeCallback(adapter)
                )
                itemTouchHelper?.attachToRecyclerView(binding!!.recyclerView)
            }
            // Without these removals, each onStart would add another observer for the same owner,
            // and every update would reach the list several times.
            getViewModel().dataSource.removeObservers(viewLifecycleOwner)
            getViewModel().errorSource.removeObservers(viewLifecycleOwner)
            getViewModel().loadingSource.removeObservers(viewLifecycleOwner)

            // On subscribing, an active LiveData observer receives the current value, so the fresh
            // adapter is filled right away.
            getViewModel().dataSource.observe(viewLifecycleOwner, AdapterObserver(this@BackInStockFragment, adapter))
            getViewModel().errorSource.observe(
                viewLifecycleOwner,
                ItemObserver(this@BackInStockFragment, 0)
            )
            getViewModel().loadingSource.observe(
                viewLifecycleOwner,
                ItemObserver(this@BackInStockFragment, 1)
            )
        }
        super.onStart()
    }

    /**
     * Implemented inside onStart and handed to BackInStockAdapter together with the header spans.
     */
    interface ProductActionListener {
        fun onDeleteClick(product: ProductItem)

        fun onProductClick(product: ProductItem)

        fun onAddToCart(product: ProductItem)

        fun onRetry()
    }
}
