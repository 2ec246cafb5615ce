/*
 * Finds the add-to-cart button in a ranking card's root view on each call, returning null when the
 * id is absent.
 */
package hotsale

import android.view.View
import app.event.ViewIds
import com.torlanix.module.hotsale.HotSaleRankingProductCardView

class AddToCartButtonProvider(
    private val view: HotSaleRankingProductCardView
) : () -> Any? {
    override fun invoke(): Any? {
        return view.root.findViewById<View>(ViewIds.product_card_add_to_shopping_cart)
    }
}
