package promotion

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A cart promotion row; a tap reports the promotion to [listener].
 */
class PromotionViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    /** Opens a tapped promotion: its id, its type's name and whether the cart meets its condition. */
    fun interface Listener {
        fun onPromotionClick(promotionId: Int, promotionType: String, isMatchCondition: Boolean)
    }
}
