package com.torlanix.cms.views.buyagain

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.LayoutIds
import buyagain.card.AddToCartButtonFinder
import buyagain.card.FavBackgroundFinder
import buyagain.card.FavButtonClickAction
import buyagain.card.FavButtonFinder
import buyagain.card.PriceFinder
import buyagain.card.ProductImageFinder
import buyagain.card.SuggestPriceFinder
import buyagain.card.TitleFinder
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.cms.CmsPageType
import common.ViewVisibilityHelper
import e4.ixrorix.CmsProductMapper
import price.PriceFormatHelper

/**
 * One product card in the CMS "buy again" row: picture pager, title, price, struck-through
 * suggested price, favourite button and add-to-cart button. Built in code for the page it sits on
 * ([pageType]); its child views are looked up lazily in [contentView].
 */
@SuppressLint("ViewConstructor")
class CmsBuyAgainProductCardComponentView(
    context: Context,
    val pageType: CmsPageType,
) : FrameLayout(context) {

    /** The inflated card layout; the finders look the card's parts up in it. */
    val contentView: View =
        LayoutInflater.from(context).inflate(LayoutIds.cms_buy_again_product_card, this, true)

    private val imageView: ProductImagePagerView by lazy(ProductImageFinder(this))
    private val titleView: TextView by lazy(TitleFinder(this))
    private val priceView: TextView by lazy(PriceFinder(this))
    private val suggestPriceView: TextView by lazy(SuggestPriceFinder(this))
    private val favBackground: ConstraintLayout by lazy(FavBackgroundFinder(this))
    private val addToShoppingCartButton: View by lazy(AddToCartButtonFinder(this))

    val addToFavButton: FavoriteButton by lazy(FavButtonFinder(this))

    init {
        ViewVisibilityHelper.setStrikeThrough(suggestPriceView, true)
        // The whole favourite area is the touch target; it presses the button itself.
        val favClick = FavButtonClickAction(this)
        favBackground.setOnClickListener { favClick(it) }
    }

    /** Shows [cmsProduct] on the card. */
    fun setupCmsProduct(cmsProduct: CmsProductMapper) {
        imageView.setImageUrls(cmsProduct.imageUrls)
        titleView.text = cmsProduct.title
        priceView.text = PriceFormatHelper.format(cmsProduct.price).toString()
        if (cmsProduct.isSuggestedPriceAvailable) {
            suggestPriceView.visibility = View.VISIBLE
            suggestPriceView.text = PriceFormatHelper.format(cmsProduct.suggestPrice).toString()
        } else {
            suggestPriceView.visibility = View.GONE
        }
        favBackground.visibility = if (cmsProduct.isFavoriteEnabled) View.VISIBLE else View.GONE
        addToFavButton.setPageId(cmsProduct.id)
        addToShoppingCartButton.visibility = if (cmsProduct.isSoldOut) View.GONE else View.VISIBLE
    }
}
