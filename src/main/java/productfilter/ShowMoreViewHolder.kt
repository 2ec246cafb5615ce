/*
 * Binds the row that offers more filter options: it shows or hides the divider from the item and
 * attaches a MultiTargetClickListener built from this holder on each bind. Items of another type
 * leave the row unchanged.
 */
package productfilter

import android.view.View
import android.widget.TextView
import app.event.ViewIds
import app.fragment.id
import app.shoppingcart.salepage.MultiTargetClickListener
import filteradapter.FilterAdapter.ClickListener
import filteritem.FilterItem

/**
 * 「更多選項」視圖持有器。
 */
class ShowMoreViewHolder(itemView: View, val clickListener: ClickListener) : BaseFilterViewHolder(itemView) {
    private val showMoreGroup: TextView by itemView.id(ViewIds.product_filter_show_more_group)
    private val dividerView: View by itemView.id(ViewIds.product_filter_show_more_divider)

    override fun bind(wrapper: FilterItem) {
        val bound = wrapper as? FilterItem.ShowMore ?: return

        if (bound.hideDivider) {
            dividerView.visibility = View.INVISIBLE
        } else {
            dividerView.visibility = View.VISIBLE
        }

        showMoreGroup.setOnClickListener(MultiTargetClickListener(this))
    }
}
