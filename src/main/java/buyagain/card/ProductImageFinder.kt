/*
 * Returns the product image pager view of a buy-again product card, looking it up in the card's
 * content view again on each call.
 */
package buyagain.card

import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import app.event.ViewIds

class ProductImageFinder(
    private val productCard: CmsBuyAgainProductCardComponentView,
) : () -> ProductImagePagerView {
    override fun invoke(): ProductImagePagerView {
        return productCard.contentView.findViewById(ViewIds.product_card_product_img)
    }
}
