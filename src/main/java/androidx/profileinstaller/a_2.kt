/*
 * Runs one of two jobs picked by the tag in a, with b, c and d holding that job's inputs; each
 * constructor fills all four fields and run casts them back. Tag 0 calls DeviceProfileWriter.a
 * with the stored writer, code and data. Any other tag lays out one page of a quick entry grid. A
 * throwaway item view is measured to find the picture width. Each row is then sliced from the
 * configured items and given a height from its tallest picture ratio, and each of its items is
 * inflated through a QuickEntryItemBinder.
 */
package androidx.profileinstaller

import android.view.View
import android.widget.LinearLayout
import app.fragment.ViewBinder
import app.event.LayoutIds
import app.event.ViewIds
import display.DisplayUtils
import quickentry.QuickEntryData
import quickentry.QuickEntryGridView
import quickentry.QuickEntryItemBinder

/**
 * Runnable shared by two tasks, selected by [a]: 0 forwards a profile writer result,
 * any other value lays out one page of quick entry items.
 */
class a_2 : Runnable {
    /**
     * Set to 0 by the writer constructor and 1 by the grid constructor; run treats any value other
     * than 0 as the grid job.
     */
    @JvmField val a: Int
    /**
     * Either the DeviceProfileWriter or the QuickEntryGridView; run casts it back based on a, so a
     * and b must always be set together.
     */
    @JvmField val b: Any
    @JvmField val c: Int
    @JvmField val d: Any?

    constructor(writer: DeviceProfileWriter, code: Int, data: Any?) {
        a = 0
        b = writer
        c = code
        d = data
    }

    /**
     * Stores the page index in c and the grid data in d, the reverse of the order the writer
     * constructor uses.
     */
    constructor(owner: QuickEntryGridView, quickEntryData: QuickEntryData, page: Int) {
        a = 1
        b = owner
        d = quickEntryData
        c = page
    }

    override fun run() {
        when (a) {
            0 -> DeviceProfileWriter.a(b as DeviceProfileWriter, c, d)
            else -> {
                val quickEntryGridView = b as QuickEntryGridView
                val data = d as QuickEntryData
                val pageIdx = c
                // 12dp gap between columns, converted to pixels with the grid's display metrics.
                val gridSpacing = DisplayUtils.dpToPx(12.0f, quickEntryGridView.context.resources.displayMetrics)
                // A throwaway item view is measured at the column width to learn the image container width.
                val view = View.inflate(quickEntryGridView.context, LayoutIds.cms_quick_entry_item, null)
                // Column width after removing the gaps, using integer division; e.g. width 1000,
                // spacing 36, 4 columns gives (1000 - 108) / 4 = 223.
                val imgWidth = (quickEntryGridView.width - gridSpacing * (quickEntryGridView.columnCount - 1)) / quickEntryGridView.columnCount
                // Width is forced to the column width while height is unspecified, so the
                // container's measured width reflects the item layout at that column size.
                view.measure(View.MeasureSpec.makeMeasureSpec(imgWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val cmsQuickEntryImageViewContainer = ViewBinder.bindView<LinearLayout>(view, ViewIds.cmsQuickEntryImageViewContainer).value
                val pictureWidth = cmsQuickEntryImageViewContainer.measuredWidth
                for (rowIdx in 0 until quickEntryGridView.rowCount) {
                    // First item of this row; e.g. itemsPerPage 8, page 1, row 1, column 4 gives 8
                    // + 4 = 12.
                    val startIndex = data.itemsPerPage * pageIdx + rowIdx * data.config.column
                    // Rows past the last item get an empty list, so maxRatio stays 0 and nothing
                    // is inflated for them.
                    val rowItems = if (startIndex > data.config.quickEntryItems.lastIndex) {
                        emptyList()
                    } else {
                        // Clamps the last row to the list end; e.g. 14 items, start 12, column 4
                        // gives end 14, not 16.
                        val endIndex = if (startIndex + data.config.column > data.config.quickEntryItems.size) {
                            data.config.quickEntryItems.size
                        } else {
                            startIndex + data.config.column
                        }
                        data.config.quickEntryItems.subList(startIndex, endIndex)
                    }
                    var maxRatio = 0.0f
                    for (cmsQuickEntryItem in rowItems) {
                        // Float division, so a pictureWidth of 0 yields Infinity, or NaN when both
                        // sizes are 0, and NaN never passes the comparison below.
                        val ratio = cmsQuickEntryItem.pictureHeight.toFloat() / cmsQuickEntryItem.pictureWidth
                        if (maxRatio < ratio) {
                            maxRatio = ratio
                        }
                    }
                    // Row height fits the tallest picture at the measured width; e.g. pictureWidth
                    // 200 with ratios 0.5 and 0.75 gives 150.
                    val rowHeight = (pictureWidth * maxRatio).toInt()
                    rowItems.forEachIndexed { idx, cmsQuickEntryItem ->
                        val columnIdx = idx
                        val item = cmsQuickEntryItem
                        // Each item is inflated with a binder carrying its size, row height, title
                        // and colour settings, column and row index, and the gap, so it can place
                        // itself in the grid.
                        quickEntryGridView.inflater.inflate(LayoutIds.cms_quick_entry_item, null, QuickEntryItemBinder(pictureWidth, item, rowHeight, data.config.isShowItemTitle, quickEntryGridView, data.config.textColor, columnIdx, rowIdx, gridSpacing))
                    }
                }
            }
        }
    }
}
