/*
 * Returns the favorite button of a small list product card, found by id in its content view on
 * every invoke; nothing is cached.
 */
package category.views

import app.event.ViewIds
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallCardFavButtonProvider(private val smallCardView: SmallListProductCardComponentView) : () -> FavoriteButton {
    override fun invoke(): FavoriteButton {
        return smallCardView.contentView.findViewById(ViewIds.product_card_fav_button)
    }
}
