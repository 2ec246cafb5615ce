/*
 * Function object that finds the top bar badge LinearLayout in the owner's itemView; each invoke
 * repeats the lookup.
 */
package app.customui

import android.view.View
import android.widget.LinearLayout
import app.event.ViewIds

class TopBarBadgeViewProvider(private val owner: ItemViewHolder) : () -> LinearLayout {

    override fun invoke(): LinearLayout {
        return owner.itemView.findViewById<View>(ViewIds.top_bar_view_item_badge) as LinearLayout
    }
}
