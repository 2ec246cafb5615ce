/*
 * Computes per-item offsets in a RecyclerView from the configured mode. GRID sets up two columns
 * with full spacing on the outer edges and half spacing on the inner edges. Other modes give each
 * row bottom spacing, plus either dimension-resource margins (LIST, LARGE) or spacing on both
 * sides. An optional header at adapter position 0 gets its own offsets, and headerOffset pushes
 * the first row down. getItemOffsets reads all the fields on every call, so set them before the
 * list is laid out.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.event.AppContextHolder
import app.event.DimenRes2
import com.torlanix.category.CategoryViewType

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    var spacing = 0
    @JvmField
    var mode: CategoryViewType? = null

    var hasHeader = false

    var headerOffset = 0

    var isRtl = false

    fun setMode(mode: CategoryViewType) {
        this.mode = mode
    }

    /**
     * A null argument keeps the current headerOffset.
     */
    fun setHeaderOffset(headerOffset: Int?) {
        if (headerOffset != null) {
            this.headerOffset = headerOffset
        }
    }

    fun setSpacingRes(@DimenRes spacingRes: Int) {
        // getDimension returns pixels as a float, and toInt truncates it, so 12.75 becomes 12.
        spacing = AppContextHolder.appResources.getDimension(spacingRes).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (mode == CategoryViewType.GRID) {
            // The header spans the full width. In LTR it gets no side insets, in RTL it gets
            // spacing on both sides, and its top is headerOffset.
            if (hasHeader && parent.getChildAdapterPosition(view) == 0) {
                if (isRtl) {
                    outRect.left = spacing
                    outRect.right = spacing
                } else {
                    outRect.left = 0
                    outRect.right = 0
                }
                outRect.bottom = 0
                outRect.top = headerOffset
            } else {
                val firstItem = if (hasHeader) 1 else 0
                // The first two grid items form the first row and get top spacing. Without a
                // header, headerOffset is added to that spacing. Later rows get no top offset
                // because the bottom spacing of the row above already separates them.
                if (position == firstItem || position == firstItem + 1) {
                    outRect.top = if (hasHeader) spacing else spacing + headerOffset
                } else {
                    outRect.top = 0
                }

                val evenItemInRow = position % 2 == 0
                // A header shifts every item by one position, so the parity test flips. With
                // spacing 16 and no header, position 0 gets left 16 and right 8, and position 1
                // gets left 8 and right 16. This leaves 16 pixels at each outer edge and 8 + 8
                // between columns.
                val invertPosition = if (hasHeader) evenItemInRow else !evenItemInRow
                if (invertPosition) {
                    outRect.left = spacing / 2
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                    outRect.right = spacing / 2
                }
                outRect.bottom = spacing
            }
        } else {
            // Only the first item sets a top offset; with no header, spacing is added on top of
            // headerOffset.
            if (position == 0) {
                if (hasHeader) {
                    outRect.top = headerOffset
                } else {
                    outRect.top = headerOffset + spacing
                }
            }
            outRect.bottom = spacing

            // The margins come from dimension resources and are read on every call; all other
            // modes use spacing on both sides.
            if (mode === CategoryViewType.LIST || mode === CategoryViewType.LARGE) {
                val leftMargin = AppContextHolder.appResources.getDimensionPixelSize(DimenRes2.small_margin_left)
                val rightMargin = AppContextHolder.appResources.getDimensionPixelSize(DimenRes2.small_margin_right)
                // A header row in LIST or LARGE mode is treated like the grid header: no side
                // insets in LTR, and both resource margins in RTL.
                if (position == 0 && hasHeader) {
                    if (isRtl) {
                        outRect.left = leftMargin
                        outRect.right = rightMargin
                    } else {
                        outRect.left = 0
                        outRect.right = 0
                    }
                } else {
                    outRect.left = leftMargin
                    outRect.right = rightMargin
                }
            } else {
                outRect.left = spacing
                outRect.right = spacing
            }
        }
    }
}
