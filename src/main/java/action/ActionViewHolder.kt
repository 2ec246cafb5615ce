package action

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An action row of a sale page; a tap hands the row's action to [onClick].
 */
class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var onClick: ((ActionWrapper) -> Unit)? = null
}
