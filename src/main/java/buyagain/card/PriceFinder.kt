/*
 * Returns the price TextView of a buy-again product card, looking it up in its content view on
 * each call.
 */
package buyagain.card

import android.widget.TextView
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import app.event.ViewIds

class PriceFinder(
    private val productCard: CmsBuyAgainProductCardComponentView,
) : () -> TextView {
    override fun invoke(): TextView {
        return productCard.contentView.findViewById(ViewIds.product_card_price)
    }
}
