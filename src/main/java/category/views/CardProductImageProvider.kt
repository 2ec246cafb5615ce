/*
 * Finds the product image view of a list product card by id in its content view, freshly on each
 * invoke.
 */
package category.views

import app.event.ViewIds
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.ui.ListProductCardComponentView

class CardProductImageProvider(private val cardView: ListProductCardComponentView) : () -> ProductInfoSmallImageView {
    override fun invoke(): ProductInfoSmallImageView {
        return cardView.contentView.findViewById(ViewIds.product_card_product_img)
    }
}
