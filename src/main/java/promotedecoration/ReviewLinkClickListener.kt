package promotedecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import display.DisplayUtils

/**
 * The gaps of a promotion's sale page grid: 4dp around each card.
 */
class ReviewLinkClickListener : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = DisplayUtils.dpToPx(4f, view.resources.displayMetrics)
        outRect.set(gap, gap, gap, gap)
    }
}
