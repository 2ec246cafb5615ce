/*
 * Shows one product card and keeps it in step with a ProductCardViewModel. setup puts the mapped
 * product into vm.state, wires the image, favourite and add-to-cart clicks, and shows the entry
 * prices. onCreate then adds observers that derive the title, favourite button, sold-out state and
 * card binding from each state value. Subclasses supply the concrete views and the abstract bind
 * and state hooks. A transparent loading dialog follows navEvents and is dismissed in onDestroy,
 * while the retail-store-only methods toggle sold-out text and prices.
 */
package com.torlanix.category.productcardcomponent

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import productcard.AdapterDataMapper
import e4.ixrorix.CmsProductMapper
import e4.ixrorix.FavButtonSettingMapper
import e4.ixrorix.ProductCardEdgePairMapper
import e4.ixrorix.ProductCardFieldSelector
import e4.ixrorix.ProductCardTitleFormatter
import e4.ixrorix.ProductCardViewModel
import e4.ixrorix.ProductCardState
import e4.ixrorix.onProductIdChange
import e4.ixrorix.onSkuIdItemGroupIdChange
import e4.ixrorix.sendShoppingCartEvent
import e4.ixrorix.ProductExtractor
import productcard.ProductIdMapper
import product.SoldOutActionType
import livedata.AdapterObserver
import app.event.ColorResources
import app.galdatec.PayTypeStore
import theme.ThemeManager
import tracking.gaevents.AddCartMode
import common.PriceDisplay
import livedata.mapNotNull
import ui.click
import store.RetailStoreType
import java.math.BigDecimal

/**
 * addToShoppingCardMode is read on every cart click, so setAddShoppingCartMode changes later
 * events. The favourite button's type is computed only once, from the mode passed to the
 * constructor.
 */
abstract class ProductCardComponentView(
    context: Context, attrs: AttributeSet?, private var addToShoppingCardMode: AddCartMode
) : LifecycleLinearLayout(context, attrs) {

    abstract val imageView: View

    abstract val titleView: TextView

    abstract val priceView: TextView

    abstract val suggestPriceView: TextView

    abstract val addToShoppingCartButton: View

    abstract val addToFavButton: FavoriteButton

    open val brandName: TextView?
        get() = null

    open val skuInfo: TextView?
        get() = null

    /**
     * The view model is created on the first read of vm, not when the view is constructed.
     */
    private val vmLazy = lazy { ProductCardViewModel() }

    val vm: ProductCardViewModel get() = vmLazy.value

    private val loadingDialog: Dialog

    abstract fun bindProductCard(edge: CmsProductCardEdge, tags: List<String>)

    abstract fun onImageClick()

    abstract fun showSoldOutState()

    abstract fun clearContent()

    abstract fun showSoldOutActionState(soldOutActionType: SoldOutActionType)

    init {
        // A transparent background and zero dim mean that only the spinner appears over the screen
        // while loading.
        loadingDialog = Dialog(context).apply {
            addContentView(ProgressBar(context), LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.decorView?.setBackgroundResource(ColorResources.transparent)
            window?.setDimAmount(0F)
        }
    }

    fun setup(productCardEntity: CmsProductMapper) {
        // Results unused
        viewLifecycleOwner.hashCode()
        hashCode()
        vm.hashCode()
        productCardEntity.title
        // The observers added in onCreate derive the title, favourite button and card binding from
        // this value.
        vm.state.value = productCardEntity

        imageView.setOnClickListener { onImageClick() }
        addToFavButton.viewType = addToCartTypeForFa
        addToShoppingCartButton.click(1000L) {
            vm.sendShoppingCartEvent(addToShoppingCardMode)
        }

        showPrices(productCardEntity.price, productCardEntity.suggestPrice)
    }

    open fun showFavButton(
        title: String,
        price: BigDecimal,
        fromValueTag: String?,
        fromValueName: String?
    ) {
        addToFavButton.visibility = View.VISIBLE
        addToFavButton.setProductInfo(title, price.toDouble(), fromValueTag, fromValueName)
    }

    open fun hideAddToFavButton() {
        addToFavButton.visibility = View.GONE
    }

    fun updateRetailPriceText(textView: TextView) {
        // Does nothing outside the retail store pay type. There it hides the given text and
        // re-shows prices and the cart button from the view model's current product.
        if(PayTypeStore.getCurrentType() == RetailStoreType.RetailStore)  {
            textView.visibility = View.GONE
            showPrices(vm.currentProduct?.price, vm.currentProduct?.suggestPrice)
            showAddToShoppingCartButton()
        }
    }

    /**
     * Declared after the init block but only read in setup, so it is already set when setup runs.
     */
    private val addToCartTypeForFa = addToShoppingCardMode.cartType().getAddToCartTypeForFA(context)

    fun applyRegularRedPrice() {
        priceView.setTextColor(ThemeManager.getInstance().getHighlightColor(resources.getColor(ColorResources.cms_color_regularRed)))
    }

    fun showPrices(normalPrice: BigDecimal?, marketPrice: BigDecimal?) {
        priceView.visibility = View.VISIBLE
        suggestPriceView.visibility = View.VISIBLE

        val priceDisplay = PriceDisplay(priceView, suggestPriceView)
        // Both prices must be present. If either is null, both views show zero: a price of 100
        // with no suggested price displays 0 and 0.
        if (normalPrice != null && marketPrice != null) {
            priceDisplay.setPrices(normalPrice, marketPrice, null)
        } else {
            priceDisplay.setPrices(BigDecimal.ZERO, BigDecimal.ZERO, null)
        }
    }

    fun showAddToShoppingCartButton() {
        addToShoppingCartButton.visibility = View.VISIBLE
    }

    fun handleSoldOut(textView: TextView, soldOutActionType: SoldOutActionType) {
        if(PayTypeStore.getCurrentType() == RetailStoreType.RetailStore)  {
            when (soldOutActionType) {
                // These three types hide the prices while keeping their space (INVISIBLE) and
                // remove the cart button. Any other type restores the prices and the button.
                SoldOutActionType.NO_RESTOCK, SoldOutActionType.OUT_OF_STOCK, SoldOutActionType.RESTOCK -> {
                    textView.visibility = View.VISIBLE
                    priceView.visibility = View.INVISIBLE
                    suggestPriceView.visibility = View.INVISIBLE
                    addToShoppingCartButton.visibility = View.GONE
                }

                else -> {
                    textView.visibility = View.GONE
                    showPrices(vm.currentProduct?.price, vm.currentProduct?.suggestPrice)
                    showAddToShoppingCartButton()
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Loading shows the dialog, and any other navigation state dismisses it.
        vm.navEvents.observe(owner) { state -> if (state == ProductCardState.Loading) loadingDialog.show() else loadingDialog.dismiss() }
        vm.state.mapNotNull { it.disableType }.observe(owner) { showSoldOutActionState(it) }
        vm.shoppingCartEvents.observe(owner) { showSoldOutState() }
        // Runs on every navEvents value, including Loading, so the content is cleared whenever the
        // navigation state changes.
        vm.navEvents.observe(owner) { clearContent() }

        vm.state.mapNotNull(ProductIdMapper).observe(owner) { vm.onProductIdChange(it) }
        vm.state.mapNotNull(ProductCardFieldSelector).observe(owner) { vm.onSkuIdItemGroupIdChange(it) }
        vm.state.mapNotNull(ProductCardTitleFormatter).observe(owner) { titleView.text = it }
        vm.state.mapNotNull(AdapterDataMapper).observe(owner, AdapterObserver(owner, this))
        // Binds only when the edge is present. Null tags become an empty list, and each tag is
        // turned to text with toString.
        vm.state.mapNotNull(ProductCardEdgePairMapper).observe(owner) { (edge, tags) -> edge?.let { bindProductCard(it, tags.orEmpty().map(Any?::toString)) } }
        vm.state.mapNotNull(FavButtonSettingMapper).observe(owner) { if (it.isEnable) showFavButton(it.itemTitle, it.itemPrice, it.categoryName, it.imageUrl) else hideAddToFavButton() }
        vm.state.mapNotNull(ProductExtractor).observe(owner) { addToFavButton.setProduct(it) }
        // The product id feeds both the view model, through onProductIdChange above, and the
        // favourite button's page id.
        vm.state.mapNotNull(ProductIdMapper).observe(owner) { addToFavButton.setPageId(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The dialog is dismissed before super runs, so it is not left showing once the owner is
        // destroyed.
        loadingDialog.dismiss()
        super.onDestroy(owner)
    }

    fun setAddShoppingCartMode(mode: AddCartMode) {
        addToShoppingCardMode = mode
    }

    fun setTracking(viewTypeForTracking: String) {
        addToFavButton.setFrom(viewTypeForTracking)
    }
}
