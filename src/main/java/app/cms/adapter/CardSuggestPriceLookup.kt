/*
 * Invoking it returns the TextView with the suggest-price id from the card's content view, or null
 * when missing.
 */
package app.cms.adapter

import android.widget.TextView
import com.torlanix.cms.views.CmsSmallProductComponentView
import app.event.R

class CardSuggestPriceLookup(val view: CmsSmallProductComponentView) : () -> Any? {
    override fun invoke(): Any? {
        return view.contentView.findViewById<TextView>(R.id.product_card_suggest_price)
    }
}
