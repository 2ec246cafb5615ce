package com.torlanix.ixrorix.viewholder

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Spans for the staff board's two-column grid: the count header at position 0 takes the whole
 * row, every work takes one column.
 */
class IxroRixSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
}
