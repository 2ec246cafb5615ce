/*
 * Wires the back-in-stock list's swipe-to-remove into ItemTouchHelper. Dragging is disabled and
 * only START swipes are allowed. A finished swipe is passed to the adapter by binding position,
 * and the adapter steps past the header.
 */
package stock

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Back-in-stock rows swipe towards the start edge to be removed; the header row doesn't move.
 */
class SwipeCallback(private val adapter: BackInStockAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Returning 0 stops the header from swiping; other rows keep the START direction given to
        // the constructor.
        return if (viewHolder.itemViewType == BackInStockAdapter.TYPE_HEADER) 0 else super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemSwiped(viewHolder.bindingAdapterPosition)
    }
}
