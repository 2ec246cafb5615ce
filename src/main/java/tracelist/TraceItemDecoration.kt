package tracelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.DimenRes2

/**
 * Spacing of the favourites list: a small gap under every row.
 */
class TraceItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = view.resources.getDimensionPixelSize(DimenRes2.xsmall_space)
    }
}
