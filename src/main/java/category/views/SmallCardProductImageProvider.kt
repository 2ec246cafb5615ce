/*
 * Finds the product image view of a small list product card by id in its content view, searching
 * anew on every invoke.
 */
package category.views

import app.event.ViewIds
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallCardProductImageProvider(private val smallCardView: SmallListProductCardComponentView) : () -> ProductInfoSmallImageView {
    override fun invoke(): ProductInfoSmallImageView {
        return smallCardView.contentView.findViewById(ViewIds.product_card_product_img)
    }
}
