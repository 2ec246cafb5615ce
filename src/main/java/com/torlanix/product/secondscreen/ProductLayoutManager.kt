package com.torlanix.product.secondscreen

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * The product details grid: a smooth scroll to a position stops with the item's top just under
 * the sticky tab bar, [stickyTabHeight] pixels below the list's top.
 */
class ProductLayoutManager(
    context: Context,
    spanCount: Int,
    private val stickyTabHeight: Int,
) : GridLayoutManager(context, spanCount) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int = boxStart + stickyTabHeight - viewStart
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
