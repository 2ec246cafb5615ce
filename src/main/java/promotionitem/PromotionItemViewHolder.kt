package promotionitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import promotion.PromotionViewHolder

/**
 * A promotion line of a cart item; a tap reports the promotion to [listener], as a promotion row
 * does.
 */
class PromotionItemViewHolder(itemView: View, val listener: PromotionViewHolder.Listener) :
    RecyclerView.ViewHolder(itemView)
