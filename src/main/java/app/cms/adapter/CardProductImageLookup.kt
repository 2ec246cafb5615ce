/*
 * Invoking it searches the card's content view for its ProductImagePagerView on every call, with
 * nothing cached, and returns null when missing.
 */
package app.cms.adapter

import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.cms.views.CmsSmallProductComponentView
import app.event.R

class CardProductImageLookup(val view: CmsSmallProductComponentView) : () -> Any? {
    override fun invoke(): Any? {
        return view.contentView.findViewById<ProductImagePagerView>(R.id.product_card_product_img)
    }
}
