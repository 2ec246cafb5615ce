/*
 * Each bind rebuilds a column of plain text rows from the item's promotions; the rows get no click
 * handler.
 */
package cmsholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.item.CmsActivityBItem
import app.cms.view.CmsPageAdapter
import app.cms.viewholder.CmsViewHolder
import app.cms.viewholder.dpToPixels
import app.event.ViewIds

/** An Activity B module: the names of the promotions it shows, one a row. */
class CmsPromotionViewHolder(
    itemView: View,
    val itemClickListener: CmsPageAdapter.PromotionListener,
) : CmsViewHolder<Any>(itemView) {

    private val rows: LinearLayout = itemView.findViewById(ViewIds.cms_promotion_list)

    override fun bind(data: Any) {
        // Any item that is not a CmsActivityBItem makes this cast throw.
        data as CmsActivityBItem
        // Clearing first keeps a reused holder from adding to the previous item's rows.
        rows.removeAllViews()
        val padding = itemView.dpToPixels(10f)
        for (promotion in data.data.promotions.orEmpty()) {
            val text = TextView(itemView.context)
            text.text = promotion.name
            // The vertical padding is half the side padding: with 10dp at 3x density, 30px sides
            // and 15px top and bottom.
            text.setPadding(padding, padding / 2, padding, padding / 2)
            rows.addView(text)
        }
    }
}
