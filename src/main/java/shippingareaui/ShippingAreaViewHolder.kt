package shippingareaui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.ViewIds

/**
 * A shipping option row; tapping it expands or collapses the list of areas it delivers to, which
 * is built in code and put into the row's expand layout.
 */
class ShippingAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val expandLayout: ShippingAreaExpandLayout = itemView.findViewById(ViewIds.shipping_area_expand_layout)
    val areaListView = ShippingAreaListView(itemView.context)
}
