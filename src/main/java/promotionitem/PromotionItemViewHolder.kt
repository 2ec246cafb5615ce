package promotionitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler

/**
 * A promotion row: a tap hands the bound row ([mData]) to [listener], which opens the promotion.
 */
class PromotionItemViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    /** What a promotion row reports to its list. */
    interface Listener {
        fun onPromotionClick(promotionId: Int, promotionType: String, isMatchCondition: Boolean)

        /** The row [data] was tapped; by default its promotion is opened. */
        fun onPromotionItemClick(data: PromotionItemWrapper?) {
            if (data != null) {
                onPromotionClick(data.promotionId, data.promotionType.name, data.isMatchCondition)
            }
        }
    }

    var mData: PromotionItemWrapper? = null

    init {
        itemView.setOnClickListener(ClickHandler(this))
    }
}
