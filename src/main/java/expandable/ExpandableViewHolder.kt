package expandable

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row with an arrow and a container that opens below it. [state] remembers whether the row
 * is open; a tap opens it with a short transition (see ExpandAction) or [collapse]s it.
 */
open class ExpandableViewHolder(
    itemView: View,
    private val arrow: View,
    private val container: ViewGroup
) : RecyclerView.ViewHolder(itemView) {

    /** Whether the row is open; kept by the row's item so it survives rebinding. */
    class State(var isExpanded: Boolean = false)

    var state: State? = null

    fun expandContainer(): ViewGroup = container

    fun rotateArrow(degrees: Float) {
        arrow.animate().rotation(degrees).start()
    }

    fun collapse() {
        state?.isExpanded = false
        rotateArrow(0f)
        container.visibility = View.GONE
    }
}
