/*
 * Looks up the add-to-cart view of a small list product card by id in its content view on each
 * invoke.
 */
package category.views

import android.view.View
import app.event.ViewIds
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallCardAddToCartProvider(private val smallCardView: SmallListProductCardComponentView) : () -> View {
    override fun invoke(): View {
        return smallCardView.contentView.findViewById(ViewIds.product_card_add_to_shopping_cart)
    }
}
