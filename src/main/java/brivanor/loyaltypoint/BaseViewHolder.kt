package brivanor.loyaltypoint

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the point history list, bound to one entry. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: TransactionInfoWrapper)
}
