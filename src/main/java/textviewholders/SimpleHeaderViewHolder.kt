package textviewholders

import android.view.View
import android.widget.TextView
import adapter.BaseViewHolder
import textitems.SimpleHeaderItem

/**
 * Shows a [SimpleHeaderItem]; the row itself is the TextView.
 */
class SimpleHeaderViewHolder(itemView: View) : BaseViewHolder<SimpleHeaderItem>(itemView) {
    override fun bind(element: SimpleHeaderItem, position: Int) {
        (itemView as TextView).text = element.text
    }
}
