/*
 * Finds the favorite button inside the grid card's root view each time it is called, or returns
 * null when no view has that id.
 */
package unnamed

import com.torlanix.base.views.custom.FavoriteButton

import app.event.ViewIds

class FavButtonFinder(val cardView: GridListProductCardComponentView) : () -> FavoriteButton? {
    override fun invoke(): FavoriteButton? {
        return cardView.cardRootView.findViewById(ViewIds.product_card_fav_button)
    }
}
