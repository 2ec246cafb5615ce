/*
 * Rebuilds the row's children on every bind, one new TextView per property.
 */
package productviewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import adapter.BaseViewHolder
import productitems.SpecItem

/**
 * Shows a sale page's specification table, one "name: value" line per property.
 */
class SpecViewHolder(itemView: View) : BaseViewHolder<SpecItem>(itemView) {
    override fun bind(element: SpecItem, position: Int) {
        val table = itemView as LinearLayout
        // A recycled row still holds the previous item's lines; clearing them first keeps them
        // from piling up.
        table.removeAllViews()
        element.properties.forEach { property ->
            table.addView(TextView(itemView.context).apply {
                // If name or value is null, the string template writes the word null.
                text = "${property.name}: ${property.value}"
            })
        }
    }
}
