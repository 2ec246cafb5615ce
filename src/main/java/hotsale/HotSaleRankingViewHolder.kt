/*
 * Holds one ranking row whose item view must be a HotSaleRankingProductCardView, because the cast
 * in cardView throws otherwise, plus a sale page click handler.
 */
package hotsale

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.payment.promotion.SalePageClickListener
import com.torlanix.module.hotsale.HotSaleRankingProductCardView

class HotSaleRankingViewHolder(
    itemView: View,
    val handler: SalePageClickListener,
) :
    RecyclerView.ViewHolder(itemView) {

    val cardView: HotSaleRankingProductCardView = itemView as HotSaleRankingProductCardView

    companion object {
        const val VIEW_TYPE = 0
    }
}
