package otheroption

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the cart's other-options list. [listener] is what the adapter was given to reach the
 * screen that owns the list.
 */
class DeliveryOtherOptionViewHolder(itemView: View, val listener: Any) : RecyclerView.ViewHolder(itemView)
