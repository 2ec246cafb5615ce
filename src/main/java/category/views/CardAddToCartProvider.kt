/*
 * Looks up the add-to-cart view by id in the card's content view each time it is invoked.
 */
package category.views

import android.view.View
import app.event.ViewIds
import com.torlanix.category.ui.ListProductCardComponentView

class CardAddToCartProvider(private val cardView: ListProductCardComponentView) : () -> View {
    override fun invoke(): View {
        return cardView.contentView.findViewById(ViewIds.product_card_add_to_shopping_cart)
    }
}
