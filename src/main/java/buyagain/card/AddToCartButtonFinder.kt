/*
 * Returns the add-to-cart button of a buy-again product card, looking it up in the card's content
 * view on each call.
 */
package buyagain.card

import android.view.View
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import app.event.ViewIds

class AddToCartButtonFinder(
    private val productCard: CmsBuyAgainProductCardComponentView,
) : () -> View {
    override fun invoke(): View {
        return productCard.contentView.findViewById(ViewIds.product_card_add_to_shopping_cart)
    }
}
