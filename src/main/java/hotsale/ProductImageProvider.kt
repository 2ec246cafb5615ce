/*
 * Returns the card's small product image view, found by id under its root view each time it is
 * invoked, or null when missing.
 */
package hotsale

import app.event.ViewIds
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.module.hotsale.HotSaleRankingProductCardView

class ProductImageProvider(
    private val view: HotSaleRankingProductCardView
) : () -> Any? {
    override fun invoke(): Any? {
        return view.root.findViewById<ProductInfoSmallImageView>(ViewIds.product_card_product_img)
    }
}
