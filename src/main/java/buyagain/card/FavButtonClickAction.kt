package buyagain.card

import android.view.View
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView

// Forwards a click to the card's add-to-favorite button.
class FavButtonClickAction(
    private val productCard: CmsBuyAgainProductCardComponentView,
) : (View) -> Unit {
    /**
     * The clicked view is ignored; the click always goes to addToFavButton.
     */
    override fun invoke(view: View) {
        productCard.addToFavButton.handleClick()
    }
}
