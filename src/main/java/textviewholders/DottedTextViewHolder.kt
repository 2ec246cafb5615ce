package textviewholders

import android.view.View
import android.widget.TextView
import adapter.BaseViewHolder
import textitems.DottedTextItem

/**
 * Shows a [DottedTextItem] as a bullet point line.
 */
class DottedTextViewHolder(itemView: View) : BaseViewHolder<DottedTextItem>(itemView) {
    override fun bind(element: DottedTextItem, position: Int) {
        (itemView as TextView).text = "\u2022 " + element.text
    }
}
