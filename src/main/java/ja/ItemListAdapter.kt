package ja

import androidx.recyclerview.widget.RecyclerView

/** A list whose tapped row reports its position to [listener] (DispatchClickListener). */
abstract class ItemListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
