/*
 * Toggles the grid card's favorite button on each click, ignoring which view was clicked.
 */
package unnamed

import android.view.View

class FavButtonClickAction(val cardView: GridListProductCardComponentView) : (View) -> Unit {
    override fun invoke(view: View) {
        cardView.addToFavButton.toggle()
    }
}
