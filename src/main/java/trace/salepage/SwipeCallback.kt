/*
 * Drives swipe-to-start on list rows for ItemTouchHelper. Only each holder's foregroundView is
 * moved, drawn, selected and cleared, so the rest of the row stays fixed and shows through as the
 * foreground slides away. Dragging is turned off. A completed swipe goes to the adapter's
 * listener, which decides what happens to the row.
 */
package trace.salepage

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeCallback(private var adapter: TraceSalePageAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(0, ItemTouchHelper.START) // swipe towards the start edge only.
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Each cast assumes the holder is this package's ViewHolder, and any other holder type
        // throws ClassCastException.
        getDefaultUIUtil().clearView((viewHolder as ViewHolder).foregroundView)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Returning false refuses every reorder, which matches the drag flags of 0 set in
        // getMovementFlags.
        return false
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        getDefaultUIUtil().onDraw(
            canvas, recyclerView, (viewHolder as ViewHolder).foregroundView,
            dX, dY, actionState, isCurrentlyActive
        )
    }

    override fun onChildDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        getDefaultUIUtil().onDrawOver(
            canvas, recyclerView, (viewHolder as ViewHolder).foregroundView,
            dX, dY, actionState, isCurrentlyActive
        )
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder != null) {
            // ItemTouchHelper passes null when the selection ends, and there is no view to mark
            // then.
            getDefaultUIUtil().onSelected((viewHolder as ViewHolder).foregroundView)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // i is the swipe direction, which is always START given the movement flags, and the
        // listener is responsible for removing or restoring the row.
        adapter.mListener.onItemSwiped(viewHolder, i)
    }
}
