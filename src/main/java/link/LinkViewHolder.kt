package link

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row showing a link; a tap hands the link's url to [listener].
 */
class LinkViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    /** Opens a tapped link. */
    fun interface Listener {
        fun onLinkClick(url: String)
    }
}
