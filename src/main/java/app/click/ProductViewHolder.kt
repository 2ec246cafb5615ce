/*
 * Binds one sale page to a small product card in a coupon's product list. setSalePage maps the
 * sale page into a CmsProductMapper, tags the card with the list name for tracking, and wires the
 * card's tap to the listener.
 */
package app.click

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.ui.SmallProductCardComponentView
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.coupon.ui.product.CouponProductAdapter
import e4.ixrorix.CmsProductMapper
import java.math.BigDecimal

/**
 * A product card of a coupon's product list; [tag] names the list for tracking and a tap reports
 * the sale page and its position to [listener].
 */
internal class ProductViewHolder(
    private val card: SmallProductCardComponentView,
    private val listener: CouponProductAdapter.CouponProductListener?,
    private val tag: String,
) : RecyclerView.ViewHolder(card) {

    /**
     * Called on every bind; the click lambda captures the position passed here.
     */
    fun setSalePage(salePage: SalePageShort, position: Int) {
        // A missing picture list becomes an empty one, so imageUrl falls back to an empty string
        // rather than null.
        val pictures = salePage.PicList?.toList().orEmpty()
        // Null prices reach the card as BigDecimal.ZERO. isSuggestedPriceAvailable is false only
        // when SuggestPrice was null, which lets the card tell a missing suggested price from a
        // real zero. isSoldOut and hasSaleEndTime are always false.
        card.setup(
            CmsProductMapper(
                id = salePage.SalePageId,
                title = salePage.Title.orEmpty(),
                imageUrls = pictures,
                imageUrl = pictures.firstOrNull().orEmpty(),
                price = salePage.Price ?: BigDecimal.ZERO,
                suggestPrice = salePage.SuggestPrice ?: BigDecimal.ZERO,
                isSoldOut = false,
                isFavoriteEnabled = true,
                isSuggestedPriceAvailable = salePage.SuggestPrice != null,
                hasSaleEndTime = false,
            )
        )
        card.setTracking(tag)
        // This replaces the previous bind's listener, so a recycled card reports only its current
        // sale page.
        card.setOnClickListener { listener?.onProductClicked(salePage, position) }
    }
}
