package cartdata

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cartui.CheckSalePageAdapter

/**
 * One row of the cart's check sale page list. [getViewType] is the row's type code; rows of one code
 * share their view holder kind.
 */
abstract class ShoppingCartItem {

    abstract fun getViewType(): Int

    /** The space above the row, in pixels; the list's first row never gets one. */
    open fun getTopOffset(): Int = 0

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bind(holder: RecyclerView.ViewHolder, listener: CheckSalePageAdapter.Listener?)
}
