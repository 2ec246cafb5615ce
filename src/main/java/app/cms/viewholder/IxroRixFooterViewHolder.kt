/*
 * Binds a footer item to a single text view, applies optional spacing and sets a click handler
 * built from this holder. Padding defaults to 15dp at top and bottom with no side padding. Custom
 * spacing replaces the bottom and both sides with screen percentages but never changes the top.
 */
package app.cms.viewholder

import android.view.View
import android.widget.TextView

import app.cms.view.CmsPageAdapter
import app.event.ViewIds
import app.cms.item.CmsStaffFooterItem
import unnamed.ViewClickHandler

class IxroRixFooterViewHolder(itemView: View, onCmsIxroRixFooterClickListener: CmsPageAdapter.IxroRixFooterListener) : CmsViewHolder<CmsStaffFooterItem>(itemView) {

    val footerClickListener: CmsPageAdapter.IxroRixFooterListener =
            onCmsIxroRixFooterClickListener
    val footerText: TextView = itemView.findViewById(ViewIds.cms_staff_board_footer)

    override fun bind(data: CmsStaffFooterItem) {
        val item = data
        item.cmsSpaceInfo?.let { cmsSpaceInfo ->
            cmsSpaceInfo.applyTo(itemView)
            // default padding top/bottom = 15dp
            var paddingTop = itemView.dpToPixels(15f)
            var paddingBottom = itemView.dpToPixels(15f)
            // Sides start at zero, unlike the 10dp default used by the columns holder.
            var paddingLeft = 0
            var paddingRight = 0
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            val screenWidth = itemView.resources.displayMetrics.widthPixels
            if (cmsSpaceInfo.getSpacingSetting().equals("custom", ignoreCase = true)) {
                cmsSpaceInfo.paddingBottom?.let { paddingBottomInt ->
                    paddingBottom =
                            PaddingUtils.percentOf(paddingBottomInt.toInt(), screenHeight, 100)
                }
                // In custom mode a missing side value becomes 0.
                paddingLeft = cmsSpaceInfo.paddingLeft?.let {
                    PaddingUtils.percentOf(it.toInt(), screenWidth, 100)
                } ?: 0
                paddingRight = cmsSpaceInfo.paddingRight?.let {
                    PaddingUtils.percentOf(it.toInt(), screenWidth, 100)
                } ?: 0
            }
            // Padding is set only when space info exists; otherwise the view keeps its earlier
            // padding.
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        footerText.text = item.text
        // A new handler is made on every bind and replaces the previous one on the same view.
        footerText.setOnClickListener(ViewClickHandler(this))
    }
}
