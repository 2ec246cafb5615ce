/*
 * Looks up the suggest-price text of a small list product card by id in its content view on every
 * call.
 */
package category.views

import android.widget.TextView
import app.event.ViewIds
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallCardSuggestPriceProvider(private val smallCardView: SmallListProductCardComponentView) : () -> TextView {
    override fun invoke(): TextView {
        return smallCardView.contentView.findViewById(ViewIds.product_card_suggest_price)
    }
}
