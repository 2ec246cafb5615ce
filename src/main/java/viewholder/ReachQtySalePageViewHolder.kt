package viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.ViewIds
import com.torlanix.data.model.salepage.SalePageShort

/**
 * A sale page cell of the reach-quantity list: the sale page's title and price.
 */
class ReachQtySalePageViewHolder(itemView: View, val listener: OnItemClickListener?) :
    RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(ViewIds.shoppingcart_reachqty_salepage_title)
    private val priceView: TextView = itemView.findViewById(ViewIds.shoppingcart_reachqty_salepage_price)

    fun bind(salePage: SalePageShort) {
        titleView.text = salePage.Title
        priceView.text = salePage.Price?.toPlainString() ?: ""
    }

    /** Listener the list's owner gives the sale page cells. */
    interface OnItemClickListener
}
