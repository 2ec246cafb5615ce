package cartui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cartdata.SalePageWrapper
import cartviews.SoldOutSalePageItem
import cartviews.UnMappingSalePageItem

/**
 * Lets cart rows for sale pages be swiped left to delete; the swipe is handed to the adapter's
 * listener, which asks before deleting. Other rows do not swipe.
 */
class SwipeToDeleteCallback(private val adapter: CheckSalePageAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return 0
        }
        return when (adapter.items[position]) {
            is SalePageWrapper, is SoldOutSalePageItem, is UnMappingSalePageItem -> ItemTouchHelper.LEFT
            else -> 0
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.listener?.onSwiped(viewHolder, direction)
    }
}
