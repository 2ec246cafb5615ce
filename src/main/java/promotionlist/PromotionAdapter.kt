package promotionlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The promotion list's adapter types: its row holders and the callback rows report to. */
class PromotionAdapter {

    /** What a promotion row reports to its list. */
    interface Callback

    /** A promotion row by its id and label; a tap reports them with the row's position. */
    class PromotionViewHolder(itemView: View, val listener: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
        var item: Item? = null
    }

    /** A bound promotion row's data. */
    class Item(val data: Data)

    class Data(val id: Int, val label: String)

    fun interface OnItemClickListener {
        fun onItemClick(id: Int, label: String, position: Int)
    }
}
