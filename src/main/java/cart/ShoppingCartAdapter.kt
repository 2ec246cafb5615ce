package cart

import adapter.ViewTypeWrapper
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The cart list adapter's row holder kinds.
 */
class ShoppingCartAdapter {

    /**
     * A cart row holder, given the row's [ViewTypeWrapper] on each bind.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(wrapper: ViewTypeWrapper)
    }
}
