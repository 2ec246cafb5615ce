package checkout

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A checkout row that is one action button: a tap is passed to [listener]. */
class CheckoutActionViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    fun interface Listener {
        fun onActionClick()
    }
}
