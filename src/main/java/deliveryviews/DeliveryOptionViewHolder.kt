package deliveryviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler

/** A delivery option row; a tap tells [listener] (nothing happens while none is set). */
class DeliveryOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onOptionClick()
    }

    var listener: Listener? = null

    init {
        itemView.setOnClickListener(ClickHandler(this))
    }
}
