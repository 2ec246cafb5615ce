package loadmore

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The "load more" row at the end of a list: a tap asks [presenter] for the next page. */
class LoadMoreViewHolder(itemView: View, val presenter: Presenter) : RecyclerView.ViewHolder(itemView) {

    /** The list's owner, which loads the next page. */
    fun interface Presenter {
        fun loadMore()
    }
}
