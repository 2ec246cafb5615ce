/*
 * Holds placeholder rows: it binds no data and only raises its view's elevation to 1 once, at
 * construction.
 */
package app.product.viewholder

import android.view.View
import androidx.core.view.ViewCompat
import app.product.item.PlaceholderItem
import adapter.BaseViewHolder

/**
 * Used to add elevation to a view
 */
class ElevatedItemViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    override fun bind(element: Any, position: Int) {
        element as PlaceholderItem
    }

    init {
        ViewCompat.setElevation(itemView, 1F)
    }
}
