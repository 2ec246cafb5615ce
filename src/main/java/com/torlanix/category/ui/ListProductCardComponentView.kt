/*
 * A list-style product card that subclasses ProductCardComponentView and supplies the views and
 * display hooks the base class works with. It inflates product_card_component_list into itself.
 * The title, image, prices, favorite button and cart button come lazily from Card* provider
 * functions given this card, while the sold-out cover and the coming-soon label are looked up
 * eagerly. The hooks only toggle those two views or load the image, so the base class decides when
 * each one runs.
 */
package com.torlanix.category.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tracking.gaevents.AddCartMode
import tracking.gaevents.AddToCartEvent
import category.views.CardAddToCartProvider
import category.views.CardFavButtonProvider
import category.views.CardPriceProvider
import category.views.CardProductImageProvider
import category.views.CardSuggestPriceProvider
import category.views.CardTitleProvider
import collections.CollectionUtils
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import common.ViewVisibilityHelper
import image.ImageCustomSetting
import product.SoldOutActionType
import app.event.LayoutIds
import app.event.ViewIds
import app.fragment.ImageLoader

/**
 * The constructor needs an AddCartMode and has no generated overloads, so the card is built in
 * code rather than from XML.
 */
@SuppressLint("ViewConstructor")
class ListProductCardComponentView(
    context: Context,
    attrs: AttributeSet?,
    addToShoppingCardMode: AddCartMode = AddToCartEvent(),
) : ProductCardComponentView(context, null, addToShoppingCardMode) {

    /**
     * Inflating with attachToRoot true returns this card itself, so rootView and contentView refer
     * to this view.
     */
    private val rootView: View

    /** The inflated card (rootView); the card providers search it. */
    val contentView: View get() = rootView

    init {
        this.rootView = LayoutInflater.from(context).inflate(
            LayoutIds.product_card_component_list,
            this,
            true,
        )
    }

    override val titleView: TextView by lazy(
        CardTitleProvider(this),
    )

    override val imageView: ProductInfoSmallImageView by lazy(
        CardProductImageProvider(this),
    )

    override val suggestPriceView: TextView by lazy(
        CardSuggestPriceProvider(this),
    )

    override val priceView: TextView by lazy(
        CardPriceProvider(this),
    )

    override val addToFavButton: FavoriteButton by lazy(
        CardFavButtonProvider(this),
    )

    override val addToShoppingCartButton: View by lazy(
        CardAddToCartProvider(this),
    )

    /**
     * Initializers run in declaration order, so these lookups must stay below the init block that
     * assigns rootView, or rootView would be read before it is set.
     */
    private val soldOutCover: View =
        rootView.findViewById(ViewIds.product_card_soldout_cover)

    private val comingSoonLabel: View =
        rootView.findViewById(ViewIds.product_card_comingsoon_label)

    init {
        // The cover's sold-out text is fixed at 12 dp for this card.
        soldOutCover.findViewById<TextView>(
            ViewIds.product_card_sold_out_text,
        ).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

        // Reading suggestPriceView here runs its lazy provider during construction.
        ViewVisibilityHelper.setSuggestPriceStyle(suggestPriceView, true)
    }

    /**
     * Clearing hides only the coming-soon label; the sold-out cover keeps its current visibility.
     */
    override fun clearContent() {
        comingSoonLabel.visibility = View.GONE
    }

    /**
     * An image click hides the sold-out cover and does nothing else.
     */
    override fun onImageClick() {
        soldOutCover.visibility = View.GONE
    }

    override fun bindProductCard(imageScale: CmsProductCardEdge, picList: List<String>) {
        // An empty list skips loading, so the image view keeps whatever it showed before, but the
        // custom setting below is still applied.
        if (picList.isNotEmpty()) {
            ImageLoader.getInstance(context)
                .loadImage(CollectionUtils.firstItem(picList), imageView)
        }
        imageView.setCustomSetting(ImageCustomSetting().apply {
            heightWidthRatio = imageScale.heightWidthRatio
            // Only an exact ratio of 1.0 keeps the default scale type; for example, a ratio of 1.5
            // switches to CENTER_CROP.
            if (imageScale.heightWidthRatio != 1.0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })
    }

    override fun showSoldOutState() {
        // The sold-out state makes the coming-soon label visible.
        comingSoonLabel.visibility = View.VISIBLE
    }

    override fun showSoldOutActionState(soldOutActionType: SoldOutActionType) {
        soldOutCover.visibility = View.VISIBLE
        // The text view is looked up again on each call, and its text is chosen by the action
        // type.
        val soldOutText =
            soldOutCover.findViewById<TextView>(ViewIds.product_card_sold_out_text)
        ViewVisibilityHelper.setSoldOutText(soldOutText, soldOutActionType)
    }
}
