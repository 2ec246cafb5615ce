/*
 * Hides the board's tab bar while the list scrolls toward later content. It shows the bar again on
 * upward scrolls and on the zero-delta calls RecyclerView makes after a layout pass.
 */
package ch.ixrorix

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ixrorix.viewholder.IxroRixRecyclerView

class IxroRixScrollListener(val boardView: IxroRixRecyclerView, val context: Context) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            boardView.tabBarHolder.hideView(context)
        } else {
            boardView.tabBarHolder.showView(context)
        }
    }
}
