/*
 * Returns the card's favorite button, found by id in the card's content view on each invoke;
 * nothing is cached.
 */
package category.views

import app.event.ViewIds
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.ListProductCardComponentView

class CardFavButtonProvider(private val cardView: ListProductCardComponentView) : () -> FavoriteButton {
    override fun invoke(): FavoriteButton {
        return cardView.contentView.findViewById(ViewIds.product_card_fav_button)
    }
}
