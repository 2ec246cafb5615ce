package app.salepage.service

import androidx.recyclerview.widget.RecyclerView

/** Rows of which one is chosen: a tap moves [selectedPosition] and reports the item to [listener] (DispatchClickListener). */
abstract class SelectableItemAdapter(
    val items: List<Any>,
    val listener: (Any) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedPosition: Int = -1
}
