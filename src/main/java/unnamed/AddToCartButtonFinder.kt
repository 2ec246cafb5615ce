/*
 * Looks up the add-to-cart view inside the grid card's root view on each call, returning null when
 * absent.
 */
package unnamed

import android.view.View

import app.event.ViewIds

class AddToCartButtonFinder(val cardView: GridListProductCardComponentView) : () -> View? {
    override fun invoke(): View? {
        return cardView.cardRootView.findViewById(ViewIds.product_card_add_to_shopping_cart)
    }
}
