/*
 * A compact list product card that inflates product_card_component_list_px and supplies
 * ProductCardComponentView with its views. The six base views come lazily from SmallCard* provider
 * functions. The sold-out cover, sold-out text, coming-soon label and a nearby-stocks text view
 * are looked up once in init, right after inflation. The init block also styles the sold-out text
 * and wires a click handler to the nearby-stocks text. onImageClick and showSoldOutActionState
 * pass that text to inherited helpers, so nearby-stock display follows the same image-click and
 * sold-out events that toggle the cover.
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
import androidx.core.widget.TextViewCompat
import tracking.gaevents.AddCartMode
import category.views.SmallCardAddToCartProvider
import category.views.SmallCardFavButtonProvider
import category.views.SmallCardPriceProvider
import category.views.SmallCardProductImageProvider
import category.views.SmallCardSuggestPriceProvider
import category.views.SmallCardTitleProvider
import collections.CollectionUtils
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import display.DisplayUtils
import common.ViewVisibilityHelper
import image.ImageCustomSetting
import unnamed.ViewClickHandler
import product.SoldOutActionType
import app.event.LayoutIds
import app.event.ViewIds
import app.fragment.ImageLoader
import utils.TextViewHelper

/**
 * The AddCartMode argument has no default and no overloads are generated, so the card is built in
 * code rather than from XML.
 */
@SuppressLint("ViewConstructor")
class SmallListProductCardComponentView(
    context: Context, attrs: AttributeSet? = null,
    eventBean: AddCartMode,
    onProductActionCalled: ((Int, String, String) -> Unit)? = null
) : ProductCardComponentView(context, null, eventBean) {
    /**
     * Holds the optional callback; it stays null when the caller omits it. It is not invoked in
     * this class, and the click handler attached in init receives this whole card.
     */
    val nearByStocksClickListener: ((Int, String, String) -> Unit)? = onProductActionCalled
    private val rootView: View

    /** The inflated card (rootView); the card providers search it. */
    val contentView: View get() = rootView
    override val titleView: TextView by lazy(SmallCardTitleProvider(this))
    override val imageView: ProductInfoSmallImageView by lazy(SmallCardProductImageProvider(this))
    override val suggestPriceView: TextView by lazy(SmallCardSuggestPriceProvider(this))
    override val priceView: TextView by lazy(SmallCardPriceProvider(this))
    override val addToFavButton: FavoriteButton by lazy(SmallCardFavButtonProvider(this))
    override val addToShoppingCartButton: View by lazy(SmallCardAddToCartProvider(this))
    /**
     * These four are assigned in init only after rootView is inflated, since each is looked up
     * inside it.
     */
    private val soldOutCover: View
    private val soldOutText: TextView
    private val comingSoonLabel: View
    private val nearByStocksText: TextView

    init {
        rootView = LayoutInflater.from(context)
            .inflate(LayoutIds.product_card_component_list_px, this, true)
        soldOutCover = rootView.findViewById(ViewIds.product_card_soldout_cover)
        soldOutText = rootView.findViewById(ViewIds.product_card_sold_out_text)
        comingSoonLabel = rootView.findViewById(ViewIds.product_card_comingsoon_label)
        nearByStocksText = rootView.findViewById(ViewIds.product_card_nearby_stocks)
        TextViewHelper.configure(soldOutText)
        // With a single preset size, uniform auto-sizing always picks 12 dp.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
            soldOutText, intArrayOf(12), TypedValue.COMPLEX_UNIT_DIP)
        // dp 轉 px
        val verticalPadding = DisplayUtils.dpToPx(2f, soldOutText.resources.displayMetrics)
        val horizontalPadding = DisplayUtils.dpToPx(4f, soldOutText.resources.displayMetrics)
        soldOutText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // Reading suggestPriceView here runs its lazy provider during construction.
        ViewVisibilityHelper.setSuggestPriceStyle(suggestPriceView, true)
        // The handler is given this card.
        nearByStocksText.setOnClickListener( ViewClickHandler(this) )
    }

    /**
     * Clearing hides only the coming-soon label; the cover and nearby-stocks text are left as they
     * are.
     */
    override fun clearContent() {
        comingSoonLabel.visibility = View.GONE
    }

    override fun onImageClick() {
        soldOutCover.visibility = View.GONE
        // After the cover is hidden, the inherited updateRetailPriceText is applied to the
        // nearby-stocks text.
        updateRetailPriceText(nearByStocksText)
    }

    override fun bindProductCard(imageScale: CmsProductCardEdge, picList: List<String>) {
        // An empty list skips loading, but the image setting below is still applied.
        if (picList.isNotEmpty()) {
            ImageLoader.getInstance(context)
                .loadImage(CollectionUtils.firstItem(picList), imageView)
        }
        imageView.setCustomSetting(ImageCustomSetting().apply {
            heightWidthRatio = imageScale.heightWidthRatio
            // Only an exact ratio of 1.0 keeps the default scale type; 0.75, for example, switches
            // to CENTER_CROP.
            if (imageScale.heightWidthRatio != 1.0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })
    }

    override fun showSoldOutState() {
        comingSoonLabel.visibility = View.VISIBLE
    }

    override fun showSoldOutActionState(soldOutActionType: SoldOutActionType) {
        soldOutCover.visibility = View.VISIBLE
        // The cached sold-out text is reused here, and the nearby-stocks text is then updated for
        // the same action type.
        ViewVisibilityHelper.setSoldOutText(soldOutText, soldOutActionType)
        handleSoldOut(nearByStocksText, soldOutActionType)
    }
}
