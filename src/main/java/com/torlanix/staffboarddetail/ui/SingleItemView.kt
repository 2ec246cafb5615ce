/*
 * Product card for the single-item list. It binds its own layout's views to the properties it
 * overrides from ProductCardComponentView and overrides the hooks that show sold-out and
 * coming-soon states. Assigning data stores the product and hands it to setup; the image is set
 * separately through bindProductCard. On resume it pushes the card state's current value again so
 * its observers run.
 */
package com.torlanix.staffboarddetail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import extensions.setSoldOutTitle
import extensions.visible
import image.ImageCustomSetting
import java.math.BigDecimal
import product.SoldOutActionType
import app.event.LayoutIds
import app.event.ViewIds
import tracking.gaevents.AddCartMode
import e4.ixrorix.CmsProductMapper
import app.fragment.ImageLoader
import app.fragment.bindView

/**
 * Only constructible from code, since the add-to-cart mode has no default.
 */
@SuppressLint("ViewConstructor")
class SingleItemView(
    context: Context,
    attrs: AttributeSet? = null,
    addToShoppingCardMode: AddCartMode
) : ProductCardComponentView(
    context,
    null,
    addToShoppingCardMode
) {
    /**
     * Null until data is first assigned.
     */
    private var singleItem: CmsProductMapper? = null

    override val brandName: TextView by bindView(ViewIds.staff_board_product_card_brand_name)

    override val titleView: TextView by bindView(ViewIds.staff_board_product_card_product_name)

    override val skuInfo: TextView by bindView(ViewIds.staff_board_product_card_sku_info)

    override val imageView: ProductInfoSmallImageView by bindView(ViewIds.product_card_product_img)

    override val suggestPriceView: TextView by bindView(ViewIds.product_card_suggest_price)

    override val priceView: TextView by bindView(ViewIds.product_card_price)

    override val addToFavButton: FavoriteButton by bindView(ViewIds.product_card_fav_button)

    override val addToShoppingCartButton: View by bindView(ViewIds.product_card_add_to_shopping_cart)

    private val soldOutImageCover: View by bindView(ViewIds.product_card_soldout_cover)
    private val soldOutTextView: TextView by bindView(ViewIds.product_card_sold_out_text)
    private val comingSoonLabel: View by bindView(ViewIds.product_card_comingsoon_label)

    init {
        inflate(context, LayoutIds.staff_board_product_card_list, this)
        // Every card gets sold-out text fixed at 12dp and a visible suggested price.
        soldOutTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        suggestPriceView.visible(true)
    }

    /**
     * Before any assignment the getter returns a new placeholder with zero id, empty strings and
     * list, zero prices and false flags, so reads never return null.
     */
    var data: CmsProductMapper
        get() = singleItem ?: CmsProductMapper(
            0,
            "",
            emptyList(),
            "",
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            false,
            false,
            false,
            false
        )
        set(value) {
            singleItem = value
            // The product is stored first, so any read of data during setup sees the new product.
            setup(value)
        }

    override fun clearContent() {
        // Hides only the coming-soon label; the sold-out cover is hidden only in onImageClick.
        comingSoonLabel.visibility = View.GONE
    }

    override fun onImageClick() {
        soldOutImageCover.visibility = View.GONE
    }

    override fun bindProductCard(imageScale: CmsProductCardEdge, picList: List<String>) {
        // Only the first URL is loaded; with an empty list no load is started.
        if (picList.isNotEmpty()) {
            ImageLoader.getInstance(context)
                .load(picList.first(), imageView)
        }
        imageView.customSetting = ImageCustomSetting().apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun showSoldOutState() {
        // Shows the coming-soon label, the same view that clearContent hides.
        comingSoonLabel.visibility = View.VISIBLE
    }

    override fun showSoldOutActionState(soldOutActionType: SoldOutActionType) {
        soldOutImageCover.visibility = View.VISIBLE
        // Makes the sold-out cover visible and picks its title from the action type.
        soldOutTextView.setSoldOutTitle(soldOutActionType)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Re-emit the current value so observers refresh the card
        val liveData = vm.productCardState

        // LiveData's setValue notifies active observers even when the value is unchanged, so
        // assigning the value to itself is enough.
        liveData.value = liveData.value
    }
}
