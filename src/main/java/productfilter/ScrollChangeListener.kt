/*
 * Scroll listener shared by two holders; each public constructor fixes the type tag, and the
 * argument order picks the overload.
 */
package productfilter

import android.view.View
import android.view.ViewTreeObserver

class ScrollChangeListener private constructor(
    private val holderType: Int,
    private val holder: Any,
    private val itemView: View
) : ViewTreeObserver.OnScrollChangedListener {

    constructor(holder: PriceRangeViewHolder, itemView: View) : this(0, holder, itemView)
    constructor(itemView: View, holder: ExpandableTagViewHolder) : this(1, holder, itemView)

    override fun onScrollChanged() {
        // holderType 0：價格區間；1：可展開 Tag
        when (holderType) {
            // Price row: skip the keyboard hiding once after focus, otherwise close the keyboard.
            0 -> {
                val priceRangeHolder = holder as PriceRangeViewHolder
                if (priceRangeHolder.ignoreNextScroll) {
                    priceRangeHolder.ignoreNextScroll = false
                } else {
                    priceRangeHolder.hideKeyboard(itemView)
                }
            }
            else -> {
                val expandableTagHolder = holder as ExpandableTagViewHolder
                // Expandable row: refresh the clipped rectangle that collapseTags compares against
                // collapsedHeight.
                itemView.getLocalVisibleRect(expandableTagHolder.visibleRect)
            }
        }
    }
}
