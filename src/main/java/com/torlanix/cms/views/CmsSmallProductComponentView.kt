/*
 * Renders one product card in a two-column CMS product grid. It inflates its layout into itself
 * and finds child views lazily through card lookup objects, which the overridden getters hand to
 * ProductCardComponentView. bindProduct either maps API data into the base card's setup or shows a
 * placeholder, then picks tracking and add-to-cart events from the page type and sends image and
 * card taps to one listener. setPaddingByInfo works out gutters and optional top and bottom
 * padding, relative to screen height, from the item's grid position and CmsSpaceInfo.
 */
package com.torlanix.cms.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.cms.CmsPageType
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import e4.ixrorix.CmsProductMapper
import product.SoldOutActionType
import display.DisplayUtils
import common.ViewVisibilityHelper
import lazyvalue.LazyValue
import lazyvalue.lazyValue
import app.cms.item.CmsProductItem
import tracking.gaevents.AddToCartEvent
import tracking.gaevents.CmsCustomPageEvent
import tracking.gaevents.CmsHiddenPageEvent
import tracking.gaevents.CmsMainPageEvent
import app.cms.adapter.ProductClickListener
import app.cms.adapter.CardFavoriteButtonLookup
import app.cms.adapter.CardAddToCartLookup
import app.cms.adapter.CardProductImageLookup
import app.cms.adapter.CardPriceLookup
import app.cms.adapter.CardLayoutLookup
import app.cms.adapter.CardSuggestPriceLookup
import app.cms.adapter.CardTitleLookup
import app.cms.view.CmsPageAdapter
import app.cms.viewholder.PaddingUtils
import app.event.R
import image.ImageCustomSetting

@SuppressLint("ViewConstructor")
class CmsSmallProductComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private var cmsType: CmsPageType
) : ProductCardComponentView(context, null, AddToCartEvent()) {

    /**
     * Because attachToRoot is true, inflate returns this view itself, so the background and
     * padding set on root below apply to the whole component.
     */
    private val root: View =
            LayoutInflater.from(context).inflate(R.layout.cms_product_card_view_item, this, true)

    /** The inflated card (root); the card lookups search it. */
    val contentView: View get() = root

    /**
     * Each lookup finds its child view on first access, so none of these searches run until a
     * getter below or the init block reads them.
     */
    internal val productCardView: ConstraintLayout by lazyValue(CardLayoutLookup(this))
    private val titleViewLazy: LazyValue<TextView> = lazyValue(CardTitleLookup(this))
    private val imageViewLazy: LazyValue<ProductImagePagerView> = lazyValue(CardProductImageLookup(this))
    private val suggestPriceViewLazy: LazyValue<TextView> = lazyValue(CardSuggestPriceLookup(this))
    private val priceViewLazy: LazyValue<TextView> = lazyValue(CardPriceLookup(this))
    private val addToFavButtonLazy: LazyValue<FavoriteButton> = lazyValue(CardFavoriteButtonLookup(this))
    private val addToShoppingCartButtonLazy: LazyValue<View> = lazyValue(CardAddToCartLookup(this))

    /**
     * Found eagerly; this works only because root's initializer above has already inflated the
     * layout, since Kotlin runs property initializers in declaration order.
     */
    val soldOutImageCover: View = root.findViewById(R.id.product_card_soldout_cover)
    val comingSoonLabel: View = root.findViewById(R.id.product_card_comingsoon_label)


    /**
     * Must stay below the root and lazy declarations: reading suggestPriceView here triggers its
     * lookup, which needs the inflated layout.
     */
    init {
        root.setBackgroundColor(Color.WHITE)
        ViewVisibilityHelper.setStrikeThrough(suggestPriceView, true)
    }

    override fun clearContent() {
        comingSoonLabel.visibility = View.GONE
    }

    override fun onImageClick() {
        soldOutImageCover.visibility = View.GONE
    }

    /**
     * An empty picList leaves whatever images the pager already holds, but the ratio and scale
     * setting are applied in both cases.
     */
    override fun bindProductCard(
        imageScale: CmsProductCardEdge,
        picList: List<String>
    ) {
        "ProductCardComponentView#setImage: $picList"
        if (picList.isNotEmpty()) {
            imageView.setImageUrls(picList)
        }
        setImageViewCustomSetting(imageScale)
    }

    override val addToFavButton: FavoriteButton
        get() = addToFavButtonLazy.value

    override val addToShoppingCartButton: View
        get() = addToShoppingCartButtonLazy.value

    override val imageView: ProductImagePagerView
        get() = imageViewLazy.value

    override val priceView: TextView
        get() = priceViewLazy.value

    override val suggestPriceView: TextView
        get() = suggestPriceViewLazy.value

    override val titleView: TextView
        get() = titleViewLazy.value

    override fun showSoldOutState() {
        this.comingSoonLabel.visibility = View.VISIBLE
    }

    override fun showSoldOutActionState(soldOutActionType: SoldOutActionType) {
        soldOutImageCover.visibility = View.VISIBLE
        val soldOutTextView =
                soldOutImageCover.findViewById<TextView>(R.id.product_card_sold_out_text)
        ViewVisibilityHelper.setSoldOutText(soldOutTextView, soldOutActionType)
    }

    /**
     * Top and bottom default to 5dp and change only when spaceInfo is present with spacingSetting
     * "custom"; horizontal padding depends only on position parity.
     */
    fun setPaddingByInfo(
        spaceInfo: CmsSpaceInfo?,
        position: Int,
        itemCount: Int,
        isSkipStartPadding: Boolean
    ) {
        val screenHeight = context.resources.displayMetrics.heightPixels
        val leftPadding = DisplayUtils.dpToPx(10f, context.resources.displayMetrics)
        val rightPadding = DisplayUtils.dpToPx(10f, context.resources.displayMetrics)
        var bottomPadding = DisplayUtils.dpToPx(5f, context.resources.displayMetrics)
        var topPadding = DisplayUtils.dpToPx(5f, context.resources.displayMetrics)
        val finalLeftPadding: Int
        val finalRightPadding: Int

        // Even positions sit in the left column and get the wider outer gap on the left, odd
        // positions the reverse: position 3 yields 5dp left and 10dp right, so two neighbours meet
        // with a 10dp gutter.
        if (position % 2 == 0) {
            finalLeftPadding = DisplayUtils.dpToPx(10f, context.resources.displayMetrics)
            finalRightPadding = DisplayUtils.dpToPx(5f, context.resources.displayMetrics)
        } else {
            finalLeftPadding = DisplayUtils.dpToPx(5f, context.resources.displayMetrics)
            finalRightPadding = DisplayUtils.dpToPx(10f, context.resources.displayMetrics)
        }

        if (spaceInfo != null) {
            // Set on every call, replacing the white applied in init.
            root.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))
            if (spaceInfo.spacingSetting == "custom") {
                if (itemCount <= 2) { // 單行
                    // Custom padding values are percentages of screen height: paddingTop 2 on a
                    // 2000px screen gives 40px, while isSkipStartPadding or a null value keeps the
                    // 5dp default.
                    topPadding = spaceInfo.paddingTop?.toInt()?.run {
                        if (isSkipStartPadding) topPadding else (this * screenHeight / 100)
                    } ?: topPadding
                    bottomPadding =
                        spaceInfo.paddingBottom?.let { PaddingUtils.percentOf(it, screenHeight, 100) } ?: bottomPadding
                } else { // 多行
                    // With more than two items only the first row, positions 0 and 1, takes the
                    // custom top padding.
                    if (position in 0 .. 1) {
                        topPadding = spaceInfo.paddingTop?.toInt()?.run {
                            if (isSkipStartPadding) topPadding else (this * screenHeight / 100)
                        } ?: topPadding
                    }
                    if (itemCount % 2 == 0) { // 偶數
                        // For an even count the last two positions form the bottom row: itemCount
                        // 6 gives positions 4 and 5.
                        if (itemCount - position <= 2) {
                            // 最後一行
                            bottomPadding =
                                spaceInfo.paddingBottom?.let { PaddingUtils.percentOf(it, screenHeight, 100) }
                                    ?: bottomPadding
                        }
                    } else { // 奇數
                        // For an odd count only the final position sits alone in the last row,
                        // such as position 4 of 5; position -1 is also treated as last.
                        if (itemCount - position == 1 || position == -1) {
                            // 最後一行
                            bottomPadding =
                                spaceInfo.paddingBottom?.let { PaddingUtils.percentOf(it, screenHeight, 100) }
                                    ?: bottomPadding
                        }
                    }
                }
            }
        } else {
            root.setBackgroundColor(context.getColor(R.color.cms_color_white))
        }
        root.setPadding(finalLeftPadding, topPadding, finalRightPadding, bottomPadding)
    }

    /**
     * Tracking, add-to-cart mode and click listeners are set only when the item carries product
     * data.
     */
    fun bindProduct(
        cmsProductItm: CmsProductItem,
        imageRatio: CmsProductCardEdge,
        listener: CmsPageAdapter.ProductClickListener
    ) {
        val cmsProduct = cmsProductItm.data
        val type = cmsProductItm.type
        // INVISIBLE rather than GONE keeps the empty slot's space in the grid, and the early
        // return skips all listener setup.
        if (cmsProduct == null) {
            productCardView.visibility = INVISIBLE
            return
        } else {
            productCardView.visibility = VISIBLE
        }

        // Until API data arrives, the card shows a default image with text and buttons hidden but
        // still taking up space.
        if (cmsProduct.isApiDataBack) {
            val productItem = CmsProductMapper.toProductCardData(
                cmsProduct,
                imageRatio,
                true
            )
            setup(productItem)
        } else {
            imageView.setDefaultImg(context.getDrawable(R.drawable.bg_default))
            titleView.visibility = INVISIBLE
            priceView.visibility = INVISIBLE
            suggestPriceView.visibility = INVISIBLE
            addToFavButton.visibility = INVISIBLE
            addToShoppingCartButton.visibility = INVISIBLE
        }

        // A null title gets placeholder text, overriding whatever setup wrote; in the placeholder
        // branch the title view stays hidden anyway.
        if (cmsProduct.title == null) {
            titleView.text = context.getString(R.string.cms_item_product_no_title)
        }

        // Page type picks the tracking category and the add-to-cart event; any other type leaves
        // both as they were.
        when (cmsType) {
            CmsPageType.MainPage -> {
                setTracking(context.getString(R.string.ga_data_category_favorite_homepage))
                setAddShoppingCartMode(CmsMainPageEvent())
            }
            CmsPageType.HiddenPage -> {
                setTracking(context.getString(R.string.ga_data_category_hiddenpage))
                setAddShoppingCartMode(CmsHiddenPageEvent())
            }
            CmsPageType.CustomPage -> {
                setTracking(context.getString(R.string.ga_data_category_custompage))
                setAddShoppingCartMode(CmsCustomPageEvent())
            }
            else -> {}
        }

        productCardView.setOnClickListener(ProductClickListener(type, listener, cmsProductItm))
        // Image taps are forwarded to the card so both areas reach the same ProductClickListener.
        imageView.setOnClickListener { productCardView.performClick() }
    }

    /**
     * A ratio of exactly 1.0 keeps the image view's default scale type; any other, such as 1.5,
     * switches to CENTER_CROP to fill the box.
     */
    fun setImageViewCustomSetting(imageScale: CmsProductCardEdge) {
        val customSetting = ImageCustomSetting().apply {
            this.heightWidthRatio = imageScale.heightWidthRatio
            if (imageScale.heightWidthRatio != 1.0) {
                this.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
        imageView.setCustomSetting(customSetting)
    }
}
