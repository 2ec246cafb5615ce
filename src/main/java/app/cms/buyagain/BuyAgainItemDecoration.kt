package app.cms.buyagain

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import display.DisplayUtils

/**
 * Gaps of the horizontal buy-again card list: 10dp before the first of [itemCount] cards and
 * after the last, 5dp on each side between them.
 */
class BuyAgainItemDecoration(context: Context, private val itemCount: Int) : RecyclerView.ItemDecoration() {

    private val outer = DisplayUtils.dpToPx(10f, context.resources.displayMetrics)
    private val inner = DisplayUtils.dpToPx(5f, context.resources.displayMetrics)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) outer else inner
        outRect.right = if (position == itemCount - 1) outer else inner
    }
}
