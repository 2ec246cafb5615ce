package app.cms.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item offsets of a CMS page list. The module holders pad themselves, so every row gets an empty
 * offset; the offsets are kept per adapter position in two caches (full-width rows and half-width
 * product cards), which the page empties together with its items.
 */
class CmsItemDecoration : RecyclerView.ItemDecoration() {

    /** Offsets of full-width rows, by adapter position. */
    val firstCache = OffsetCache()

    /** Offsets of half-width product cards (view types 6 and 13), by adapter position. */
    val secondCache = OffsetCache()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }
        val type = parent.adapter?.getItemViewType(position)
        val cache = if (type == 6 || type == 13) secondCache else firstCache
        outRect.set(cache.items.getOrPut(position) { Rect() })
    }

    /** Offsets computed so far, by adapter position. */
    class OffsetCache {
        val items: MutableMap<Int, Rect> = HashMap()
    }
}
