package expandable

import android.view.View

/** Opens the holder's container; run inside the expand transition so the change is animated. */
class ExpandAction(private val holder: ExpandableViewHolder) : () -> Unit {

    override fun invoke() {
        holder.expandContainer().visibility = View.VISIBLE
    }
}
