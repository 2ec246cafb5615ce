/*
 * Returns the favorite background of a buy-again product card, looking it up in the card's content
 * view on each call and typed through findViewById's generic return.
 */
package buyagain.card

import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import app.event.ViewIds

class FavBackgroundFinder(
    private val productCard: CmsBuyAgainProductCardComponentView,
) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout {
        return productCard.contentView.findViewById(ViewIds.product_card_fav_bg)
    }
}
