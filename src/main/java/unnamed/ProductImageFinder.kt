/*
 * Finds the product image pager view in the grid card's root view on every call, returning null
 * when no view has that id.
 */
package unnamed

import com.torlanix.base.views.productinfo.ProductImagePagerView

import app.event.ViewIds

class ProductImageFinder(val cardView: GridListProductCardComponentView) : () -> ProductImagePagerView? {
    override fun invoke(): ProductImagePagerView? {
        return cardView.cardRootView.findViewById(ViewIds.product_card_product_img)
    }
}
