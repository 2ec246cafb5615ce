/*
 * Looks up the suggested price TextView in the grid card's root view on each call, or null when it
 * is missing.
 */
package unnamed

import android.widget.TextView

import app.event.ViewIds

class SuggestPriceFinder(val cardView: GridListProductCardComponentView) : () -> TextView? {
    override fun invoke(): TextView? {
        return cardView.cardRootView.findViewById(ViewIds.product_card_suggest_price)
    }
}
