/*
 * Looks up the card's title TextView by id under its root view on each call, or returns null.
 */
package hotsale

import android.widget.TextView
import app.event.ViewIds
import com.torlanix.module.hotsale.HotSaleRankingProductCardView

class TitleViewProvider(
    private val view: HotSaleRankingProductCardView
) : () -> Any? {
    override fun invoke(): Any? {
        return view.root.findViewById<TextView>(ViewIds.product_card_title)
    }
}
