/*
 * Each bind clears the row and adds one equally wide text per entry. A tap goes through the
 * listener's adapter: it decodes the link, logs the selection, then opens it.
 */
package cmsholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.AnalyticsTracker
import app.cms.item.CmsQuickEntryItem2
import app.cms.view.CmsPageAdapter
import app.cms.viewholder.CmsViewHolder
import app.cms.viewholder.dpToPixels
import app.event.StringRes2
import app.event.ViewIds

/**
 * A quick entry module: its entries side by side, each its title; a tap is tracked and opens the
 * entry's link the way the page opens banner links.
 */
class CmsQuickEntryViewHolder(
    itemView: View,
    val listener: CmsPageAdapter.QuickEntryListener,
) : CmsViewHolder<Any>(itemView) {

    private val entries: LinearLayout = itemView.findViewById(ViewIds.cms_quick_entry_list)

    override fun bind(data: Any) {
        data as CmsQuickEntryItem2
        // Old entries are removed so a reused holder shows only this module's entries.
        entries.removeAllViews()
        val padding = itemView.dpToPixels(8f)
        for (entry in data.module.items.orEmpty()) {
            val text = TextView(itemView.context)
            text.text = entry.title
            text.setPadding(padding, padding, padding, padding)
            // Width 0 with weight 1 splits the row evenly; four entries each take a quarter.
            text.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            text.setOnClickListener {
                // The listener must be a CmsPageAdapter.QuickEntryHandler, because the tap needs
                // its adapter.
                val handler = listener as CmsPageAdapter.QuickEntryHandler
                // The link is decoded once, and the same value is both tracked and opened.
                val naviUrl = CmsPageAdapter.decodeNaviUrl(handler.adapter, entry.linkUrl)
                AnalyticsTracker.getInstance().trackSelectItem(
                    handler.adapter.context.getString(StringRes2.fa_cms_quick_entry_a),
                    entry.itemKey, entry.title, handler.adapter.pageTitle, null, naviUrl
                )
                // Navigation comes after tracking, so the selection is logged before the page
                // moves on.
                CmsPageAdapter.handleNaviUrl(handler.adapter, naviUrl)
            }
            entries.addView(text)
        }
    }
}
