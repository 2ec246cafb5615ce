/*
 * A grid-style product card whose layout is chosen by a constructor parameter; it is open, so
 * other classes can extend it. Every base view is found lazily with findViewById inside the
 * inflated root, so any layout passed in must contain the same view ids. The image is a pager that
 * receives every picture URL. The sold-out cover and the coming-soon label are looked up once in
 * init and toggled by the display hooks.
 */
package com.torlanix.category.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tracking.gaevents.AddCartMode
import tracking.gaevents.AddToCartEvent
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import common.ViewVisibilityHelper
import image.ImageCustomSetting
import product.SoldOutActionType
import app.event.LayoutIds
import app.event.ViewIds

/**
 * JvmOverloads generates the Context and Context-plus-AttributeSet constructors, and the attrs are
 * forwarded to the base class.
 */
@SuppressLint("ViewConstructor")
open class SmallProductCardComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    addToShoppingCardMode: AddCartMode = AddToCartEvent(),
    layoutId: Int = LayoutIds.product_card_component_small,
) : ProductCardComponentView(context, attrs, addToShoppingCardMode) {
    /**
     * Inflating with attachToRoot true returns this card, so every lookup below searches this
     * view's children.
     */
    private val rootView: View
    override val titleView: TextView by lazy {
        rootView.findViewById(ViewIds.product_card_title)
    }
    override val imageView: ProductImagePagerView by lazy {
        rootView.findViewById(ViewIds.product_card_product_img)
    }
    override val suggestPriceView: TextView by lazy {
        rootView.findViewById(ViewIds.product_card_suggest_price)
    }
    override val priceView: TextView by lazy {
        rootView.findViewById(ViewIds.product_card_price)
    }
    override val addToFavButton: FavoriteButton by lazy {
        rootView.findViewById(ViewIds.product_card_fav_button)
    }
    override val addToShoppingCartButton: View by lazy {
        rootView.findViewById(ViewIds.product_card_add_to_shopping_cart)
    }
    private val soldOutCover: View
    private val comingSoonLabel: View

    init {
        rootView = LayoutInflater.from(context)
            .inflate(layoutId, this, true)
        // The white background is set on the returned root, which is this card.
        rootView.setBackgroundColor(Color.WHITE)
        soldOutCover = rootView.findViewById(ViewIds.product_card_soldout_cover)
        comingSoonLabel = rootView.findViewById(ViewIds.product_card_comingsoon_label)
        // Reading suggestPriceView here runs its lazy lookup during construction.
        ViewVisibilityHelper.setSuggestPriceStyle(suggestPriceView, true)
    }

    override fun clearContent() {
        // Clearing hides only the coming-soon label.
        comingSoonLabel.visibility = View.GONE
    }

    override fun onImageClick() {
        // An image click hides the sold-out cover and does nothing else.
        soldOutCover.visibility = View.GONE
    }

    override fun bindProductCard(imageScale: CmsProductCardEdge, picList: List<String>) {
        "ProductCardComponentView#setImage: $picList"
        if (picList.isNotEmpty()) {
            // The full URL list goes to the pager; for example, three URLs give three pages. An
            // empty list keeps the previous images.
            imageView.setImageUrls(picList)
        }
        imageView.setCustomSetting(ImageCustomSetting().apply {
            heightWidthRatio = imageScale.heightWidthRatio
            // Only an exact ratio of 1.0 keeps the default scale type; any other ratio crops to
            // fill.
            if (imageScale.heightWidthRatio != 1.0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })
    }

    override fun showSoldOutState() {
        comingSoonLabel.visibility = View.VISIBLE
    }

    override fun showSoldOutActionState(soldOutActionType: SoldOutActionType) {
        // The cover becomes visible, and its text is looked up again on each call and set by the
        // action type.
        soldOutCover.visibility = View.VISIBLE
        val soldOutText =
            soldOutCover.findViewById<TextView>(ViewIds.product_card_sold_out_text)
        ViewVisibilityHelper.setSoldOutText(soldOutText, soldOutActionType)
    }
}
