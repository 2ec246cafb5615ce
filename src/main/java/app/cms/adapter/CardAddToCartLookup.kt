/*
 * Invoking it looks up the add-to-cart view by id in the wrapped card's content view, or null when
 * missing.
 */
package app.cms.adapter

import android.view.View
import com.torlanix.cms.views.CmsSmallProductComponentView
import app.event.R

class CardAddToCartLookup(val view: CmsSmallProductComponentView) : () -> Any? {
    override fun invoke(): Any? {
        return view.contentView.findViewById<View>(R.id.product_card_add_to_shopping_cart)
    }
}
