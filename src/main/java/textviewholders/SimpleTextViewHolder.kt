package textviewholders

import android.view.View
import android.widget.TextView
import adapter.BaseViewHolder
import textitems.SimpleTextItem

/**
 * Shows a [SimpleTextItem]; the row itself is the TextView.
 */
class SimpleTextViewHolder(itemView: View) : BaseViewHolder<SimpleTextItem>(itemView) {
    override fun bind(element: SimpleTextItem, position: Int) {
        (itemView as TextView).text = element.text
    }
}
