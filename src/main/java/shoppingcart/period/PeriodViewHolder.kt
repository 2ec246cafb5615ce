/*
 * Holder that requires the row root to be a TextView and keeps the selection callback.
 */
package shoppingcart.period

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import model.PeriodData

class PeriodViewHolder(view: View, val onPeriodSelected: (PeriodData) -> Unit) :
    RecyclerView.ViewHolder(view) {

    val textView: TextView = view as TextView
}
