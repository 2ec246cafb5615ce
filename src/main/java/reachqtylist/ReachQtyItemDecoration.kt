package reachqtylist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the reach-quantity list's two-column grid, in pixels: [horizontalSpacing] between
 * the two columns, [verticalSpacing] below each cell and [edgeSpacing] at the list's left and
 * right edges. Full-width rows get only the edge spacing.
 */
class ReachQtyItemDecoration : RecyclerView.ItemDecoration() {

    @JvmField
    var horizontalSpacing = 0

    @JvmField
    var verticalSpacing = 0

    @JvmField
    var edgeSpacing = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (params.spanSize != 1) {
            outRect.set(edgeSpacing, 0, edgeSpacing, 0)
            return
        }
        if (params.spanIndex == 0) {
            outRect.set(edgeSpacing, 0, horizontalSpacing / 2, verticalSpacing)
        } else {
            outRect.set(horizontalSpacing / 2, 0, edgeSpacing, verticalSpacing)
        }
    }
}
