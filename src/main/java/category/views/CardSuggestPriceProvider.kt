/*
 * Finds the suggest-price text of a list product card by id in its content view, searching anew on
 * every call.
 */
package category.views

import android.widget.TextView
import app.event.ViewIds
import com.torlanix.category.ui.ListProductCardComponentView

class CardSuggestPriceProvider(private val cardView: ListProductCardComponentView) : () -> TextView {
    override fun invoke(): TextView {
        return cardView.contentView.findViewById<TextView>(ViewIds.product_card_suggest_price)
    }
}
