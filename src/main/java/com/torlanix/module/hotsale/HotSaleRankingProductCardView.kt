/*
 * Fills the ProductCardComponentView slots from the hot_sale_ranking_product_card layout, which is
 * inflated into the card itself when the card is constructed. The base class's view properties are
 * lazy and are resolved by the hotsale providers on first access. The rank number, sold-out cover
 * and coming-soon label are looked up in root at once. The overridden hooks only toggle those two
 * overlays, load the first image and set its aspect ratio.
 */
package com.torlanix.module.hotsale

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.event.LayoutIds
import app.event.ViewIds
import collections.CollectionUtils
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import hotsale.AddToCartButtonProvider
import hotsale.FavoriteButtonProvider
import hotsale.PriceViewProvider
import hotsale.ProductImageProvider
import hotsale.SuggestPriceViewProvider
import hotsale.TitleViewProvider
import image.ImageCustomSetting
import app.fragment.ImageLoader
import product.SoldOutActionType
import tracking.gaevents.AddCartMode

/**
 * One card of the hot sale ranking list: a list-style product card with its rank shown beside it.
 * Its views are found in [root] on first use by the hotsale providers.
 */
@SuppressLint("ViewConstructor")
class HotSaleRankingProductCardView(
    context: Context,
    gaEvent: AddCartMode,
) : ProductCardComponentView(context, null, gaEvent) {

    /** The inflated card; the providers search it. */
    val root: View = LayoutInflater.from(context).inflate(LayoutIds.hot_sale_ranking_product_card, this, true)

    /**
     * Each provider gets this card and its result is cast to the slot's type; a provider that
     * returns another view type fails the cast on first access.
     */
    override val titleView: TextView by lazy { TitleViewProvider(this).invoke() as TextView }
    override val imageView: ProductInfoSmallImageView by lazy { ProductImageProvider(this).invoke() as ProductInfoSmallImageView }
    override val suggestPriceView: TextView by lazy { SuggestPriceViewProvider(this).invoke() as TextView }
    override val priceView: TextView by lazy { PriceViewProvider(this).invoke() as TextView }
    override val addToFavButton: FavoriteButton by lazy { FavoriteButtonProvider(this).invoke() as FavoriteButton }
    override val addToShoppingCartButton: View by lazy { AddToCartButtonProvider(this).invoke() as View }

    /**
     * These initialise after root in declaration order; placed above root, they would read it
     * before inflation.
     */
    private val rankingText: TextView = root.findViewById(ViewIds.hot_sale_ranking_number)
    private val soldOutCover: View = root.findViewById(ViewIds.product_card_soldout_cover)
    private val comingSoonLabel: View = root.findViewById(ViewIds.product_card_comingsoon_label)

    /** Shows the card's one-based rank. */
    fun setRanking(ranking: Int) {
        // No formatting is applied: 3 shows as "3".
        rankingText.text = ranking.toString()
    }

    /**
     * Both overlays are hidden again before new content is bound.
     */
    override fun clearContent() {
        comingSoonLabel.visibility = View.GONE
        soldOutCover.visibility = View.GONE
    }

    override fun onImageClick() {
        // An image tap hides only the sold-out cover; the coming-soon label keeps its state.
        soldOutCover.visibility = View.GONE
    }

    /**
     * Here tags carry the image URLs. An empty list leaves the image unloaded, but its ratio is
     * still set.
     */
    override fun bindProductCard(edge: CmsProductCardEdge, tags: List<String>) {
        // Only the first picture is loaded.
        if (tags.isNotEmpty()) {
            ImageLoader.getInstance(context).loadImage(CollectionUtils.firstItem(tags), imageView)
        }
        imageView.setCustomSetting(ImageCustomSetting().apply {
            heightWidthRatio = edge.heightWidthRatio
            // The exact ratio 1.0 keeps the view's default scale type; any other value, e.g. 1.5,
            // is centre-cropped.
            if (edge.heightWidthRatio != 1.0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })
    }

    override fun showSoldOutState() {
        // In the sold-out state this card shows the coming-soon label, not the sold-out cover.
        comingSoonLabel.visibility = View.VISIBLE
    }

    override fun showSoldOutActionState(soldOutActionType: SoldOutActionType) {
        // The cover shows for every action type; the type itself is not read.
        soldOutCover.visibility = View.VISIBLE
    }
}
