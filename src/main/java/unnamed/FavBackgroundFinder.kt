/*
 * Looks up the favorite background ConstraintLayout inside the grid card's root view on each call,
 * returning null when no view has that id.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout

import app.event.ViewIds

class FavBackgroundFinder(val cardView: GridListProductCardComponentView) : () -> ConstraintLayout? {
    override fun invoke(): ConstraintLayout? {
        return cardView.cardRootView.findViewById(ViewIds.product_card_fav_bg)
    }
}
