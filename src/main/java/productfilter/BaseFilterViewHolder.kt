package productfilter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import filteritem.FilterItem

/**
 * Base ViewHolder. All concrete holders extend this and render a [FilterItem].
 */
open class BaseFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Does nothing by default; each subclass returns early when given another FilterItem type.
     */
    open fun bind(wrapper: FilterItem) {}
}
