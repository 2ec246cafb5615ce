/*
 * Builds one product card for the back-in-stock list. The constructor inflates the card layout
 * into this view and looks up each required child, throwing with the resource name if any is
 * missing. It keeps those children in fields and sets up the price display and price colour.
 * Callers then fill the card through setProduct and setImage, which can be called again when the
 * card is reused.
 */
package com.torlanix.trace.backinstock.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.ui.AddShoppingCartButton
import common.PriceDisplay
import app.ui.binding.ProductInfoBinding
import image.ImageCustomSetting
import app.event.ColorResources
import app.event.LayoutIds
import app.event.ViewIds
import theme.ThemeManager
import common.ViewVisibilityHelper
import app.fragment.ImageLoader
import java.math.BigDecimal

/**
 * The attributeSet and defStyleAttr arguments are accepted but not used, and null is passed to the
 * superclass, so XML attributes on this view are not applied.
 */
@StabilityInferred(parameters = 0)
class BackInStockCardView constructor (context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    LifecycleLinearLayout(context, null) {
    private val productImage: ProductInfoSmallImageView
    private val titleView: TextView
    private val addToCartButton: AddShoppingCartButton
    private val addTimeView: TextView
    private val skuView: TextView
    private val notForSaleTag: TextView
    private val deleteButton: ImageView
    private val priceLabels: PriceDisplay
    private val priceFormatter: ThemeManager

    init {
        // Inflated without attaching and then added by hand, so `root` refers to the inflated
        // layout itself, not to this view.
        val root = LayoutInflater.from(context).inflate(
            LayoutIds.product_card_component_sku_list,
            this,
            false
        )
        addView(root)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val deleteImage = ViewBindings.findChildViewById<ImageView>(root, ViewIds.back_in_stock_delete)
            ?: missingView(ViewIds.back_in_stock_delete)
        val addTimeText = ViewBindings.findChildViewById<TextView>(root, ViewIds.product_card_add_time)
            ?: missingView(ViewIds.product_card_add_time)
        val cartButton = ViewBindings.findChildViewById<AddShoppingCartButton>(root, ViewIds.product_card_add_to_shopping_cart)
            ?: missingView(ViewIds.product_card_add_to_shopping_cart)
        val priceText = ViewBindings.findChildViewById<TextView>(root, ViewIds.product_card_price)
            ?: missingView(ViewIds.product_card_price)
        val imageView = ViewBindings.findChildViewById<ProductInfoSmallImageView>(root, ViewIds.product_card_product_img)
            ?: missingView(ViewIds.product_card_product_img)
        val skuText = ViewBindings.findChildViewById<TextView>(root, ViewIds.product_card_sku)
            ?: missingView(ViewIds.product_card_sku)
        val suggestPriceText = ViewBindings.findChildViewById<TextView>(root, ViewIds.product_card_suggest_price)
            ?: missingView(ViewIds.product_card_suggest_price)
        val titleText = ViewBindings.findChildViewById<TextView>(root, ViewIds.product_card_title)
            ?: missingView(ViewIds.product_card_title)
        val notForSaleText = ViewBindings.findChildViewById<TextView>(root, ViewIds.product_not_for_sale_tag)
            ?: missingView(ViewIds.product_not_for_sale_tag)
        // The cast throws ClassCastException if the card layout's root is not a ConstraintLayout.
        ProductInfoBinding(
            root as ConstraintLayout,
            deleteImage,
            addTimeText,
            cartButton,
            priceText,
            imageView,
            skuText,
            suggestPriceText,
            titleText,
            notForSaleText
        )
        productImage = imageView
        titleView = titleText
        addToCartButton = cartButton
        addTimeView = addTimeText
        skuView = skuText
        notForSaleTag = notForSaleText
        deleteButton = deleteImage
        // Pairs the price text with the suggested-price text, so setProduct can fill both through
        // one call.
        priceLabels = PriceDisplay(
            priceText,
            suggestPriceText
        )
        priceFormatter = ThemeManager.getInstance()
        // The suggested-price text is made visible once here, and setProduct does not change its
        // visibility.
        ViewVisibilityHelper.setViewVisible(suggestPriceText, true)
        // The theme manager is given the resource's font_price colour and returns the colour used
        // for the price text.
        priceText.setTextColor(priceFormatter.getPriceColor(context.getColor(ColorResources.font_price)))
    }

    /** Shows the alert's product (title, SKU, price); [onDelete] runs when its delete button is tapped. */
    fun setProduct(title: String, sku: String?, price: BigDecimal, onDelete: () -> Unit) {
        titleView.text = title
        // A null SKU becomes an empty string, so a reused card does not keep the previous
        // product's SKU.
        skuView.text = sku.orEmpty()
        // The one price argument is passed twice, with null as the third value.
        priceLabels.setPrices(price, price, null)
        // setOnClickListener replaces any earlier listener, so only the latest product's callback
        // runs when the card is rebound.
        deleteButton.setOnClickListener { onDelete() }
    }

    /**
     * The link is prefixed with "https:", so a link that starts with "//" becomes a full https
     * link. An empty link skips loading entirely.
     */
    fun setImage(picLink: String) {
        if (picLink.isNotEmpty()) {
            ImageLoader.with(this@BackInStockCardView.context)
                .load("https:$picLink", productImage)
        }

        // Center-crop scaling is applied even when no image was loaded.
        productImage.setCustomSetting(
            ImageCustomSetting().apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        )
    }
}
