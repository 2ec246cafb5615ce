package app.normerio.observers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a category's sale-page grid of [spanCount] columns: [smallSpace] between cards in a
 * row, [mediumSpace] between rows and [largeSpace] at the list's outer edges (pixels). A row that
 * takes the full width only gets the outer edges.
 */
class ItemDecorationConfig(
    private val spanCount: Int,
    private val smallSpace: Int,
    private val mediumSpace: Int,
    private val largeSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        outRect.bottom = mediumSpace
        if (params.spanSize == spanCount) {
            outRect.left = largeSpace
            outRect.right = largeSpace
        } else {
            val column = params.spanIndex
            outRect.left = if (column == 0) largeSpace else smallSpace / 2
            outRect.right = if (column == spanCount - 1) largeSpace else smallSpace / 2
        }
    }
}
