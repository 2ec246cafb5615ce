package skuviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.CouponOfflineUseViewModel
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import logging.ErrorLogger
import regularorder.RegularOrderOptionSet
import salepage.sku.SkuProperty
import skudata.SkuDataFactory
import skudata.SkuDataHolder
import skuoption.SkuOptionGroup
import app.sku.ProductSkuOptionWrapper
import kotlin.math.max
import kotlin.math.min

/**
 * The SKU picker's state: the options of each SKU dimension and the ones chosen, the SKU they make
 * (its price, picture, stock, quantity limit and whether it is sold out), the quantity, the
 * points-pay ways and the regular-order choices, and the confirm button's events.
 */
class ProductSKUViewModel(
    val skuDataHolder: SkuDataHolder,
    val skuDataFactory: SkuDataFactory,
) : ViewModel() {

    private val builder get() = skuDataHolder.viewInfoBuilder

    val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    val mutableLoadingState = MutableLiveData<SkuUiState>()
    val loadingState: LiveData<SkuUiState> = mutableLoadingState

    val skuOptionGroups = MutableLiveData<List<SkuOptionGroup>>()

    val priceInfo = MutableLiveData<PriceState>()

    /** The picture of the chosen SKU (or the page's first; empty when it has none). */
    val imageInfo = MutableLiveData<String>()
    val imageUrl: LiveData<String> get() = imageInfo

    /** The stock shown (0 hides it: not shown for the page, or nothing chosen). */
    val stockInfo = MutableLiveData(0)

    /** How many of the chosen SKU can be sold now. */
    val stockQty = MutableLiveData(0)

    val selectedSku = MutableLiveData<SkuProperty?>(null)
    val qtyState: LiveData<SkuProperty?> get() = selectedSku

    val qtyLimit = CouponOfflineUseViewModel(1)

    val qty = CouponOfflineUseViewModel(1)
    val quantity: LiveData<Int> get() = qty

    val confirmButtonState = MutableLiveData(ConfirmButtonState.Enabled)

    val mutablePointsPayOptions = MutableLiveData<List<ProductSkuOptionWrapper>>()
    val pointsPayOptions: LiveData<List<ProductSkuOptionWrapper>> = mutablePointsPayOptions

    val mutableRegularOrderOptions = MutableLiveData<RegularOrderOptionSet>()
    val regularOrderOptions: LiveData<RegularOrderOptionSet> = mutableRegularOrderOptions

    val mutableMaxDeliverCount = MutableLiveData<Int>()
    val maxDeliverCount: LiveData<Int> = mutableMaxDeliverCount

    /** The chosen number of deliveries of a regular order (the most times it is bought). */
    val deliverCount = CouponOfflineUseViewModel(0)
    val maxQty: LiveData<Int> get() = deliverCount

    /** The regular order's chosen buy type, as the cart request's extras; null for other products. */
    val selectedOption: LiveData<SkuAddOnSelection?> = object : LiveData<SkuAddOnSelection?>() {
        override fun getValue(): SkuAddOnSelection? = regularOrderOptions.value?.let { set ->
            SkuAddOnSelection(set.buyTypeOptions.map { SkuAddOn(it.id, it.isSelected) }, emptyList())
        }
    }

    val uiEvent = MutableLiveData<SkuViewEvent>(SkuViewEvent.Idle)

    val skuSelection: SkuSelection by lazy {
        val info = builder.info
        SkuSelection(
            SkuSelectionInfo(
                SkuDetail(info.salePageId, info.title, info.shopCategoryId, info.isBrivoNoProduct),
                info.isShowStockQty,
                SkuScreenInfo(),
                builder.mode,
            ),
        )
    }

    val addToCartArgs: AddToCartArgs by lazy { AddToCartArgs(skuDataFactory.context, skuSelection.info) }

    private var skus: List<SkuProperty> = builder.info.skuPropertySetList

    /** The chosen option (its property name set) of each dimension, by dimension index. */
    private val chosen = mutableMapOf<Int, String>()

    /** Fetches the SKUs' current stock, then shows the options; errors are logged when [handleException]. */
    suspend fun loadSkuStock(handleException: Boolean) {
        try {
            skuDataFactory.loadSkuProperties()?.let { skus = it }
        } catch (t: Throwable) {
            if (handleException) ErrorLogger.log(t)
        } finally {
            mutableLoadingState.value = SkuUiState.Loading(false)
            refresh()
        }
    }

    /** Chooses [item] in dimension [groupIndex]; choosing the chosen one again clears it. */
    fun select(groupIndex: Int, item: ProductSkuOptionWrapper) {
        if (chosen[groupIndex] == item.id) chosen.remove(groupIndex) else chosen[groupIndex] = item.id
        refresh()
    }

    /** Chooses [item] in the dimension whose options carry its id. */
    fun select(item: ProductSkuOptionWrapper) {
        val index = builder.info.skuGroups.indexOfFirst { group -> group.options.any { it.propertyNameSet == item.id } }
        if (index >= 0) select(index, item)
    }

    fun selectPointsPay(item: ProductSkuOptionWrapper) {
        val options = pointsPayOptions.value ?: return
        mutablePointsPayOptions.value = options.map { it.copy(isSelected = it.id == item.id && !item.isSelected) }
    }

    fun selectBuyType(item: ProductSkuOptionWrapper) {
        val set = regularOrderOptions.value ?: return
        mutableRegularOrderOptions.value = set.copy(
            buyTypeOptions = set.buyTypeOptions.map { it.copy(isSelected = it.id == item.id) },
            isPeriodVisible = item.id == BuyTypeOption.Regular.value.toString(),
        )
    }

    fun selectPeriod(item: ProductSkuOptionWrapper) {
        val set = regularOrderOptions.value ?: return
        mutableRegularOrderOptions.value = set.copy(periodOptions = set.periodOptions.map { it.copy(isSelected = it.id == item.id) })
    }

    /** Shows the price for the chosen points-pay way, or the plain price when none is chosen. */
    fun showPointsPayPrice(options: List<ProductSkuOptionWrapper>) {
        val chosenWay = options.firstOrNull { it.isSelected }
        val pair = builder.info.pointsPayPairs.firstOrNull { it.pointsPayId.toString() == chosenWay?.id }
        if (pair == null) {
            refreshPrice()
        } else {
            priceInfo.value = PriceState.PointsPayPrice(pair.title, pair.offsetAmount, (selectedSku.value?.price ?: builder.info.realTimePrice))
        }
    }

    private fun refresh() {
        val info = builder.info
        val selected = when {
            info.skuGroups.isEmpty() -> skus.firstOrNull { it.isShow } ?: skus.firstOrNull()
            chosen.size == info.skuGroups.size -> skus.firstOrNull { SkuDataFactory.partsOf(it) == chosen.values.toSet() }
            else -> null
        }
        skuOptionGroups.value = skuDataFactory.optionGroups(info, skus, chosen)
        selectedSku.value = selected
        stockQty.value = selected?.sellingQty ?: 0
        stockInfo.value = if (info.isShowStockQty) selected?.stockQty ?: 0 else 0
        qtyLimit.value = max(1, selected?.let { if (it.onceQty > 0) min(it.onceQty, it.sellingQty) else it.sellingQty } ?: 1)
        if (qty.value > qtyLimit.value) qty.value = qtyLimit.value
        confirmButtonState.value = if (selected != null && selected.sellingQty <= 0) ConfirmButtonState.SoldOut else ConfirmButtonState.Enabled
        imageInfo.value = info.imageList.firstOrNull { image ->
            selected != null && image.propertyNameSet.isNotEmpty() && image.propertyNameSet in SkuDataFactory.partsOf(selected)
        }?.url ?: info.imageList.firstOrNull()?.url.orEmpty()
        val pointsPay = pointsPayOptions.value
        if (pointsPay != null && pointsPay.any { it.isSelected }) showPointsPayPrice(pointsPay) else refreshPrice()
    }

    private fun refreshPrice() {
        val info = builder.info
        val selected = selectedSku.value
        priceInfo.value = when {
            builder.isPointsPay -> PriceState.Points(selected?.price ?: info.realTimePrice, selected?.suggestPrice ?: info.realTimeSuggestPrice, info.pointsPayPairs)
            selected != null -> PriceState.Prices(selected.price, null, selected.suggestPrice, null, null)
            else -> PriceState.Prices(info.minPrice, info.maxPrice, info.minSuggestPrice, info.maxSuggestPrice, null)
        }
    }
}
