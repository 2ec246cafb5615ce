/*
 * Gives view types 6 and 13 three grid spans and every other type six, which is half the width of
 * other modules.
 */
package app.cms.view

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class CmsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

    var adapter: RecyclerView.Adapter<*>? = null

    override fun getSpanSize(position: Int): Int {
        // Before an adapter is assigned, every position gets 1 span.
        val adapter = this.adapter ?: return 1
        return when (adapter.getItemViewType(position)) {
            6,
            13 -> {
                3
            }
            else -> {
                6
            }
        }
    }
}
