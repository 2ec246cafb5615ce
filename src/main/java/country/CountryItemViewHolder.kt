package country

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the country picker; [country] is the country code it shows, null for a row without one. */
class CountryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var country: String? = null
}
