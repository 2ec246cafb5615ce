/*
 * Finds the card's favorite button by id under its root view on every invocation, so the lookup is
 * never cached.
 */
package hotsale

import app.event.ViewIds
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.module.hotsale.HotSaleRankingProductCardView

class FavoriteButtonProvider(
    private val view: HotSaleRankingProductCardView
) : () -> Any? {
    override fun invoke(): Any? {
        return view.root.findViewById<FavoriteButton>(ViewIds.product_card_fav_button)
    }
}
