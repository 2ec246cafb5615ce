package productviewholders

import android.view.View
import android.widget.TextView
import adapter.BaseViewHolder
import productitems.SectionTitleItem

/**
 * Shows the title over the product cards; the row itself is the TextView.
 */
class HotSaleSectionViewHolder(itemView: View) : BaseViewHolder<SectionTitleItem>(itemView) {
    override fun bind(element: SectionTitleItem, position: Int) {
        (itemView as TextView).text = element.title
    }
}
