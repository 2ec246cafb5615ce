/*
 * Shows a bottom-sheet dialog where the shopper picks SKU options, quantity, a points-pay option
 * or a regular-order plan before adding a sale page to the cart. newInstance packs the sale page,
 * regular-order settings, add-cart mode and basket items into the arguments, and the view-model
 * factory lambda unpacks them into a SkuViewInfoBuilder held by a SkuDataHolder.
 * onCreateContentView builds and sizes the ProductSkuView, reading that holder through the view
 * model. onViewCreated then wires LiveData observers and click listeners to the view, and last of
 * all seeds the view model's mutable data and starts the stock load, so every observer is in place
 * before the first values arrive.
 */
package com.torlanix.product.sku

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import provider.AppContext
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import display.DisplayUtils
import app.fragment.BaseFragment
import tracking.gaevents.AddCartMode
import tracking.gaevents.PromotePageV2SelectEvent
import tracking.gaevents.PromotePageV2ShoppingCartEvent
import java.math.BigDecimal
import kotlinx.coroutines.launch
import app.navigation.AppRoutes
import observable.MediatorSourceObserver
import ordertimes.RegularOrderTimesObserver
import points.PointsTextFormatter
import productsku.AddToCartClickListener
import productsku.ContainerVisibilityObserver
import productsku.PointsPayOptionClickListener
import productsku.ProductSkuCallback
import productsku.ProductSkuView
import productsku.RewardMyPointBinding
import productsku.RegularBuyOptionClickListener
import productsku.RegularPeriodOptionClickListener
import productsku.SkuViewObserver
import regularorder.RegularOrderOptionSet
import com.torlanix.R
import salepage.sku.TraceListAdapter as PointsPayOption
import skudata.SkuDataFactory
import skudata.SkuDataHolder
import salepage.sku.SkuGroup
import salepage.sku.SkuImage
import salepage.sku.SkuOption
import salepage.sku.SkuProperty
import salepage.sku.SkuRegularOrderSetting
import salepage.sku.SkuViewInfo
import skudata.SkuViewInfoBuilder
import skuobservers.SkuLayoutObserver
import skuobservers.SkuWidgetObserver
import app.sku.ProductSkuOptionWrapper as SkuOptionItem
import skuviewmodel.PointsPayOptionObserver
import skuviewmodel.ProductSKUViewModel
import skuviewmodel.ProductSKUViewModelFactory
import skuviewmodel.SkuUiState
import product.SoldOutActionType

class ProductSKUDialogFragment : NyBottomSheetDialogFragment(), BaseFragment {
    companion object {
        /**
         * Argument keys for the Bundle built in newInstance and read back in the view-model
         * factory; each is qualified with the class name, which keeps it apart from other keys.
         */
        private const val EXTRA_SALE_PAGE = "com.torlanix.product.sku.ProductSKUDialogFragment.salePage"
        private const val EXTRA_REGULAR_ORDER = "com.torlanix.product.sku.ProductSKUDialogFragment.regularorder"
        private const val EXTRA_ADD_CART_MODE = "com.torlanix.product.sku.ProductSKUDialogFragment.mode"
        private const val EXTRA_BASKET_ITEM_LIST = "com.torlanix.product.sku.ProductSKUDialogFragment.basketItemList"

        @JvmStatic
        fun newInstance(
            salePage: SalePageWrapper?,
            regularOrder: SalePageRegularOrder?,
            mode: AddCartMode?,
            basketItemList: List<PromotionEngineCalculateSalePage>?
        ): ProductSKUDialogFragment {
            // Every input is stored as given, nulls included; the factory lambda checks each one
            // and skips the matching setup when a value is missing.
            return ProductSKUDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_SALE_PAGE, salePage)
                    putParcelable(EXTRA_REGULAR_ORDER, regularOrder)
                    // The mode is read back with an as? cast, so a null or non-AddCartMode value
                    // later skips the whole SkuViewInfo setup.
                    putSerializable(EXTRA_ADD_CART_MODE, mode)
                    // putParcelableArrayList needs an ArrayList, so the list is copied; a null
                    // list stays null and info.basketItemList is then left untouched.
                    putParcelableArrayList(EXTRA_BASKET_ITEM_LIST, basketItemList?.let { ArrayList(it) })
                }
            }
        }
    }

    /**
     * Set in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var attachedContext: Context

    /**
     * Runs when skuViewModel is first read, which happens in onCreateContentView. It builds the
     * data from the application context rather than the fragment, and ViewModelProvider calls the
     * factory only when no view model exists yet in this fragment's store.
     */
    private val skuViewModel: ProductSKUViewModel by viewModels {
        with(AppContext.getInstance().getApplicationContext()) {
            val info = SkuViewInfoBuilder(this)
            val skuDataHolder = SkuDataHolder(info)
            val skuDataFactory = SkuDataFactory(this, info)

            val args = arguments
            // With no arguments, the builder keeps its defaults and the factory is still created.
            if (args != null) {
                args.getParcelableArrayList<PromotionEngineCalculateSalePage>(EXTRA_BASKET_ITEM_LIST)?.let {
                    info.basketItemList = it
                }

                val skuData = args.getParcelable<SalePageWrapper>(EXTRA_SALE_PAGE)
                val mode = args.getSerializable(EXTRA_ADD_CART_MODE) as? AddCartMode
                // Sale page and mode are both required; if either is missing, info, mode, hasSku
                // and isPointsPay keep their defaults.
                if (skuData != null && mode != null) {
                    info.info = SkuViewInfo(
                        salePageId = skuData.salePageId.toLong(),
                        shopCategoryId = skuData.shopCategoryId,
                        title = skuData.title,
                        realTimePrice = skuData.price,
                        realTimeSuggestPrice = skuData.suggestPrice,
                        minPrice = skuData.minPrice,
                        minSuggestPrice = skuData.minSuggestPrice,
                        maxPrice = skuData.maxPrice,
                        maxSuggestPrice = skuData.maxSuggestPrice,
                        skuPropertySetList = skuData.skuPropertySetList.map {
                            // Missing price or suggest price becomes BigDecimal.ZERO, and a
                            // missing property name set becomes empty.
                            SkuProperty(
                                skuId = it.SaleProductSKUId,
                                propertyNameSet = it.PropertyNameSet.orEmpty(),
                                price = it.Price ?: BigDecimal.ZERO,
                                suggestPrice = it.SuggestPrice ?: BigDecimal.ZERO,
                                sellingQty = it.SellingQty,
                                onceQty = it.OnceQty,
                                stockQty = it.StockQty,
                                isShow = it.IsShow
                            )
                        },
                        skuGroups = skuData.majorList.firstOrNull()?.SKUList?.map { sku ->
                            SkuGroup(
                                title = sku.Title.orEmpty(),
                                options = sku.PropertyList?.map {
                                    // SKU groups come only from the first entry of majorList; an
                                    // empty majorList or a null SKUList gives no groups, and a
                                    // null PropertyList gives a group with no options.
                                    SkuOption(
                                        name = it.Name,
                                        propertyNameSet = it.PropertyNameSet
                                    )
                                }.orEmpty()
                            )
                        }.orEmpty(),
                        imageList = skuData.imageList.map {
                            // A missing picture URL or property name set becomes empty, so each
                            // image still maps to one SkuImage.
                            SkuImage(
                                url = it.PicUrl.orEmpty(),
                                propertyNameSet = it.SKUPropertyNameSet.orEmpty()
                            )
                        },
                        pointsPayPairs = skuData.pointsPayPairs.map {
                            // The title is built by PointsTextFormatter from the points, the
                            // points resource string and the raw pairsPrice, while offsetAmount
                            // replaces a null price with zero.
                            PointsPayOption(
                                title = PointsTextFormatter.format(
                                    points = it.pairsPoints,
                                    pointName = info.context.getString(R.string.points),
                                    offsetAmount = it.pairsPrice
                                ),
                                pointsPayId = it.pointsPayId,
                                points = it.pairsPoints,
                                offsetAmount = it.pairsPrice ?: BigDecimal.ZERO
                            )
                        },
                        isBrivoNoProduct = SoldOutActionType.from(skuData.soldOutActionType) == SoldOutActionType.BACK_IN_STOCK_ALERT,
                        isShowStockQty = skuData.isShowStockQty
                    )
                    // The mode is stored for later use by the view model and views.
                    info.mode = mode
                    info.hasSku = skuData.hasSKU()
                    // Points pay is enabled only for a points-pay product whose mode is neither
                    // PromotePageV2ShoppingCartEvent nor PromotePageV2SelectEvent; for example, a
                    // points-pay product opened with a PromotePageV2SelectEvent gets false, and
                    // onViewCreated then posts an empty points list.
                    info.isPointsPay =
                        skuData.isPointsPayProduct && (mode !is PromotePageV2ShoppingCartEvent && mode !is PromotePageV2SelectEvent)
                }
                val regularOrderData = args.getParcelable<SalePageRegularOrder>(EXTRA_REGULAR_ORDER)
                if (regularOrderData != null) {
                    // Defaults fill any missing field: null period entries are dropped, so [7,
                    // null, 14] becomes [7, 14], a missing count becomes 0, and provider and
                    // option fall back to Nine1 and Regular.
                    info.regularOrder = SkuRegularOrderSetting(
                        deliverPeriodList = regularOrderData.deliverPeriodList?.filterNotNull().orEmpty(),
                        maxDeliverCount = regularOrderData.maxDeliverCount ?: 0,
                        regularOrderProvider = regularOrderData.regularOrderProvider ?: RegularOrderProvider.Nine1,
                        regularOrderOption = regularOrderData.regularOrderOption ?: RegularOrderOption.Regular
                    )
                }
            }
            // The view model exposes this holder as skuDataHolder, which both onCreateContentView
            // and onViewCreated read.
            ProductSKUViewModelFactory(
                skuDataHolder,
                skuDataFactory
            )
        }
    }
    /**
     * Assigned in onCreateContentView and used in onViewCreated through safe calls, so those calls
     * do nothing if it is null.
     */
    private var skuView: ProductSkuView? = null

    /**
     * Passed to RewardMyPointBinding; onNavigate opens the shopping cart before dismissing, and
     * onClose only dismisses.
     */
    private val productSKUViewModelCallback = object : ProductSkuCallback {
        override fun onNavigate() {
            AppRoutes.openShoppingCart(attachedContext)
            dismiss()
        }

        override fun onClose() {
            dismiss()
        }

    }
    /**
     * Becomes true only through the add-to-cart success callback registered in onViewCreated.
     */
    private var addToCartSucceeded = false

    /**
     * Always consumes the back press after dismissing the dialog.
     */
    override fun handleBackPressed(): Boolean {
        dismiss()
        return true
    }

    /**
     * The view is stored in skuView first, because onViewCreated wires everything through that
     * reference.
     */
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProductSkuView(attachedContext).apply {
            skuView = this
            lifecycleOwner = viewLifecycleOwner
            viewModel = skuViewModel
            addToCartCallback = RewardMyPointBinding(viewLifecycleOwner, skuViewModel, productSKUViewModelCallback)
            val dataHolder = skuViewModel.skuDataHolder
            val infoBuilder = dataHolder.viewInfoBuilder
            // The compact layout is used only when there is no SKU, no points pay and no regular
            // order.
            if (!infoBuilder.hasSku && !infoBuilder.isPointsPay && !dataHolder.isRegularOrder()) {
                // Nothing to pick besides the quantity: hide the option area and wrap the content
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val root = findViewById<ConstraintLayout>(R.id.layout_product_sku_root)
                val scrollView =
                    findViewById<NestedScrollView>(R.id.layout_product_sku_addcart_skuproperty_scroll_view)
                val image = findViewById<ImageView>(R.id.layout_product_sku_addcart_image)
                val line = findViewById<View>(R.id.layout_product_sku_line)
                val bottom = findViewById<LinearLayout>(R.id.layout_product_sku_qty_and_confirm_linearlayout)
                val shadow = findViewById<ImageView>(R.id.layout_product_sku_shadow)

                // With the option scroll area and its shadow gone, the remaining views have to be
                // re-chained below.
                scrollView.visibility = View.GONE
                shadow.visibility = View.GONE

                // Constraints are copied from root, edited and written back; edits to the set have
                // no effect until applyTo.
                val set = ConstraintSet()
                set.clone(root)

                // The line's top anchor is cleared so it can hang from the bottom bar instead of
                // the hidden scroll area.
                set.clear(line.id, ConstraintSet.TOP)

                // The image now sits 13dp above the line, converted to pixels for the current
                // screen density.
                set.connect(
                    image.id,
                    ConstraintSet.BOTTOM,
                    line.id,
                    ConstraintSet.TOP,
                    DisplayUtils.dpToPx(13f, resources.displayMetrics)
                )
                // With this link the chain runs image, line, quantity-and-confirm bar, so the
                // wrapped height fits just those.
                set.connect(line.id, ConstraintSet.BOTTOM, bottom.id, ConstraintSet.TOP)
                set.applyTo(root)
            } else {
                // Any option area gets a fixed height of 75% of the screen; for example, 2400 px
                // gives 1800 px, with toInt dropping any fraction.
                val height = (context.resources.displayMetrics.heightPixels * 0.75).toInt()
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the host context for the navigation callback, the screen-view event and the view
        // construction.
        attachedContext = context
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so a dialog that returns to the foreground reports the screen
        // again.
        AnalyticsTracker.getInstance()
            .sendScreenView(attachedContext.getString(R.string.ga_screen_name_product_sku_relay_page))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        skuView?.setOnAddToCartSuccess {
            addToCartSucceeded = true
        }

        // Inside run, viewModel and lifecycleOwner are the ones set on the view in
        // onCreateContentView, so observers follow the view lifecycle.
        skuView?.run {
            // Title, price, image and stock each drive a SkuViewObserver on the same view,
            // differing only in the integer passed.
            viewModel.title.observe(lifecycleOwner, SkuViewObserver(this, 3))
            viewModel.priceInfo.observe(lifecycleOwner, SkuViewObserver(this, 2))
            viewModel.imageInfo.observe(lifecycleOwner, SkuViewObserver(this, 1))
            viewModel.stockInfo.observe(lifecycleOwner, SkuViewObserver(this, 0))

            // The quantity control receives the limit, the current quantity and its state
            // together.
            findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout)
                .setup(lifecycleOwner, viewModel.qtyLimit, viewModel.qty, viewModel.qtyState)

            val qtyLayout = findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout)
            val confirmButton = findViewById<Button>(R.id.layout_product_sku_confirm_btn)
            val soldOutText = findViewById<TextView>(R.id.layout_product_sku_sold_out)
            // One state update drives the confirm button, the sold-out text and the quantity
            // layout together.
            viewModel.confirmButtonState.observe(
                lifecycleOwner,
                SkuWidgetObserver(confirmButton, this, soldOutText, qtyLayout)
            )
            confirmButton.setOnClickListener(AddToCartClickListener(this))

            val progressBar = findViewById<ProgressBar>(R.id.layout_product_sku_addcart_progress_bar)
            val skuPropertyLayout = findViewById<LinearLayout>(R.id.layout_product_sku_addcart_skuproperty_layout)
            // One loading state switches both the progress bar and the SKU property layout.
            viewModel.loadingState.observe(lifecycleOwner, SkuLayoutObserver(this, progressBar, skuPropertyLayout))

            val optionViews = ArrayList<ProductSkuOptionView>()
            val optionContainer = findViewById<LinearLayout>(R.id.layout_product_sku_option_container)
            // optionViews starts empty and is shared with the observer, which fills
            // optionContainer from the option groups.
            viewModel.skuOptionGroups.observe(lifecycleOwner, SkuLayoutObserver(this, optionViews, optionContainer))

            val pointsPayContainer = findViewById<LinearLayout>(R.id.layout_product_points_pay_container)
            // The points-pay option view is created in code and added to its container here,
            // rather than taken from the layout.
            val pointsPayOptionView = ProductSkuOptionView(context)
            pointsPayContainer.addView(pointsPayOptionView)
            pointsPayOptionView.setTitle(pointsPayOptionView.context.getString(R.string.select_way_to_buy))
            pointsPayOptionView.setOnOptionClick(PointsPayOptionClickListener(this))
            // The container's visibility follows the same points list that the option view is
            // bound to on the next lines.
            viewModel.pointsPayOptions.observe(lifecycleOwner, ContainerVisibilityObserver(pointsPayContainer, 1))
            pointsPayOptionView.bind(lifecycleOwner, viewModel.pointsPayOptions)

            val regularOrderContainer = findViewById<LinearLayout>(R.id.layout_product_regular_order_option_container)
            val buyOptionView = findViewById<ProductSkuOptionView>(R.id.regular_order_buy_option)
            buyOptionView.setTitle(buyOptionView.context.getString(R.string.product_sku_regular_buy_option))
            buyOptionView.setOnOptionClick(RegularBuyOptionClickListener(this))
            val periodOptionView = findViewById<ProductSkuOptionView>(R.id.regular_order_period_option)
            periodOptionView.setTitle(periodOptionView.context.getString(R.string.product_sku_regular_period_option))
            periodOptionView.setOnOptionClick(RegularPeriodOptionClickListener(this))
            val timesLayout = findViewById<RegularOrderTimesLayout>(R.id.regular_order_times_layout)
            // The delivery-times layout follows maxDeliverCount, which is posted at the end of
            // this method.
            viewModel.maxDeliverCount.observe(lifecycleOwner, RegularOrderTimesObserver(timesLayout, this))

            // One regularOrderOptions source feeds two mediators, one for buy types and one for
            // periods. A MediatorLiveData observes its sources only while it has an active
            // observer, which the bind calls below provide.
            val buyOptions = MediatorLiveData<List<SkuOptionItem>>()
            buyOptions.addSource(viewModel.regularOrderOptions, MediatorSourceObserver(buyOptions))
            val periodOptions = MediatorLiveData<List<SkuOptionItem>>()
            periodOptions.addSource(
                viewModel.regularOrderOptions,
                SkuWidgetObserver(this, periodOptionView, timesLayout, periodOptions)
            )
            // The regular-order container's visibility follows the raw option set, not the two
            // mediators.
            viewModel.regularOrderOptions.observe(lifecycleOwner, ContainerVisibilityObserver(regularOrderContainer, 0))
            buyOptionView.bind(lifecycleOwner, buyOptions)
            periodOptionView.bind(lifecycleOwner, periodOptions)

            // Fill the view model with the sale page data and start loading
            with(viewModel) {
                // The title is posted, so it reaches the observer on a later main-thread pass.
                mutableTitle.postValue(skuDataHolder.viewInfoBuilder.info.title)
                // The loading state is set synchronously before the stock load is launched, so the
                // progress state shows first.
                mutableLoadingState.value = SkuUiState.Loading(true)
                // viewModelScope ties the load to the view model, not to the view, so it keeps
                // running until the view model is cleared.
                viewModelScope.launch {
                    loadSkuStock(false)
                }

                val infoBuilder = skuDataHolder.viewInfoBuilder
                if (infoBuilder.isPointsPay) {
                    val pointsPayItems = infoBuilder.info.pointsPayPairs.map {
                        // Each points pair becomes one option, keyed by its pointsPayId as a
                        // string and labelled with the formatted title.
                        SkuOptionItem(it.pointsPayId.toString(), false, it.title, false, true, true)
                    }
                    mutablePointsPayOptions.postValue(pointsPayItems)
                    // observeForever registers this observer without a lifecycle, so it is not
                    // tied to viewLifecycleOwner.
                    pointsPayOptions.observeForever(PointsPayOptionObserver(this))
                } else {
                    // An empty list is still posted, so the container's visibility observer gets a
                    // value.
                    mutablePointsPayOptions.postValue(emptyList())
                }

                if (skuDataHolder.isRegularOrder()) {
                    val builder = skuDataHolder.viewInfoBuilder
                    val setting = builder.regularOrder
                    // Nothing is posted when the holder reports a regular order but no setting was
                    // given.
                    if (setting != null) {
                        val context = builder.context
                        val defaultBuyType = setting.regularOrderOption
                        // Regular always carries true flags, while the last two flags of OnlyOnce
                        // are true only when the default option is HasBuyOnce.
                        val buyTypeItems = listOf(
                            SkuOptionItem(
                                BuyTypeOption.Regular.value.toString(),
                                true,
                                context.getString(R.string.product_sku_regular_buy_option_regular),
                                false,
                                true,
                                true
                            ),
                            SkuOptionItem(
                                BuyTypeOption.OnlyOnce.value.toString(),
                                false,
                                context.getString(R.string.product_sku_regular_buy_option_only_once),
                                false,
                                defaultBuyType == RegularOrderOption.HasBuyOnce,
                                defaultBuyType == RegularOrderOption.HasBuyOnce
                            )
                        )
                        // Each period becomes an option keyed by its text, and only the first is
                        // flagged; for example, [7, 14, 30] gives "7" flagged and "14" and "30"
                        // not, and an empty list gives no periods.
                        val periodItems = setting.deliverPeriodList.mapIndexed { index, period ->
                            SkuOptionItem(
                                period.toString(),
                                index == 0,
                                context.getString(
                                    R.string.product_sku_regular_period_option_content,
                                    period.toString()
                                ),
                                false,
                                true,
                                true
                            )
                        }
                        // Buy types and periods are posted together in one RegularOrderOptionSet,
                        // so both mediators receive them from the same update.
                        mutableRegularOrderOptions.postValue(RegularOrderOptionSet(buyTypeItems, periodItems, true))
                        mutableMaxDeliverCount.postValue(setting.maxDeliverCount)
                        // The current delivery count starts at the maximum; with the default of 0,
                        // both values are 0.
                        deliverCount.postValue(setting.maxDeliverCount)
                    }
                }
            }
        }
    }
}
