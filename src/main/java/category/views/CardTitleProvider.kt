/*
 * Looks up the title text of a list product card by id in its content view on every call.
 */
package category.views

import android.widget.TextView
import app.event.ViewIds
import com.torlanix.category.ui.ListProductCardComponentView

class CardTitleProvider(private val cardView: ListProductCardComponentView) : () -> TextView {
    override fun invoke(): TextView {
        return cardView.contentView.findViewById(ViewIds.product_card_title)
    }
}
