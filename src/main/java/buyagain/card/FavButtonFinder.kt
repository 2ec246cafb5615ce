/*
 * Returns the FavoriteButton of a buy-again product card, looking it up in the card's content view
 * on each call.
 */
package buyagain.card

import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import app.event.ViewIds

class FavButtonFinder(
    private val productCard: CmsBuyAgainProductCardComponentView,
) : () -> FavoriteButton {
    override fun invoke(): FavoriteButton {
        return productCard.contentView.findViewById(ViewIds.product_card_fav_button)
    }
}
