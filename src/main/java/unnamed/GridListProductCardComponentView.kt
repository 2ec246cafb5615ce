package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import image.ImageCustomSetting
import product.SoldOutActionType
import tracking.gaevents.AddCartMode
import tracking.gaevents.AddToCartEvent

/**
 * The grid form of a category list's product card. Its views are found in [cardRootView] on first
 * use; [clickCallback] gets the card's sale page id, title and label when its nearby-stock text is
 * tapped.
 */
@SuppressLint("ViewConstructor")
class GridListProductCardComponentView(
    context: Context,
    attrs: AttributeSet? = null,
    eventBean: AddCartMode = AddToCartEvent(),
    onProductActionCalled: ((Int, String, String) -> Unit)? = null,
) : ProductCardComponentView(context, attrs, eventBean) {

    val cardRootView: View = LayoutInflater.from(context).inflate(LayoutIds.product_card_component_grid, this, true)

    val clickCallback: ((Int, String, String) -> Unit)? = onProductActionCalled

    override val titleView: TextView by lazy { TitleFinder(this).invoke()!! }
    override val imageView: ProductImagePagerView by lazy { ProductImageFinder(this).invoke()!! }
    override val suggestPriceView: TextView by lazy { SuggestPriceFinder(this).invoke()!! }
    override val priceView: TextView by lazy { PriceFinder(this).invoke()!! }
    override val addToFavButton: FavoriteButton by lazy { FavButtonFinder(this).invoke()!! }
    override val addToShoppingCartButton: View by lazy { AddToCartButtonFinder(this).invoke()!! }
    private val favBackground: ConstraintLayout? by lazy { FavBackgroundFinder(this).invoke() }

    private val soldOutCover: View = cardRootView.findViewById(ViewIds.product_card_soldout_cover)
    private val comingSoonLabel: View = cardRootView.findViewById(ViewIds.product_card_comingsoon_label)
    private val nearByStocksText: TextView = cardRootView.findViewById(ViewIds.product_card_nearby_stocks)

    init {
        // A tap on the favourite area toggles the card's favourite button.
        favBackground?.setOnClickListener(FavButtonClickAction(this))
        // Taps on the nearby-stock text go to ViewClickHandler, which hands them to clickCallback.
        nearByStocksText.setOnClickListener(ViewClickHandler(this))
    }

    override fun clearContent() {
        comingSoonLabel.visibility = View.GONE
    }

    override fun onImageClick() {
        soldOutCover.visibility = View.GONE
    }

    override fun bindProductCard(edge: CmsProductCardEdge, tags: List<String>) {
        // An empty list leaves the pager's pictures unchanged; the ratio is still applied.
        if (tags.isNotEmpty()) {
            imageView.setImageUrls(tags)
        }
        imageView.setCustomSetting(ImageCustomSetting().apply {
            heightWidthRatio = edge.heightWidthRatio
            if (edge.heightWidthRatio != 1.0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })
    }

    override fun showSoldOutState() {
        comingSoonLabel.visibility = View.VISIBLE
    }

    override fun showSoldOutActionState(soldOutActionType: SoldOutActionType) {
        soldOutCover.visibility = View.VISIBLE
    }
}
