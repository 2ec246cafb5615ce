package viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.ViewIds

/**
 * A text row of the reach-quantity list (the promotion's status, its detail or the sale page
 * header).
 */
class ReachQtyPromotionViewHolder(itemView: View, val listener: OnItemClickListener?) :
    RecyclerView.ViewHolder(itemView) {

    private val textView: TextView = itemView.findViewById(ViewIds.shoppingcart_reachqty_item_text)

    fun bind(text: CharSequence?) {
        textView.text = text
    }

    /** Listener the list's owner gives the promotion rows. */
    interface OnItemClickListener
}
