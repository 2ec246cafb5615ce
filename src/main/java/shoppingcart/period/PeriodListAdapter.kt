/*
 * Recycler adapter that shows one text row per period, with a separate row layout for the selected
 * period. The view type comes from each period's selected flag, and onCreateViewHolder inflates
 * the matching layout and hands the holder the selection callback. onBindViewHolder sets the label
 * and installs a click dispatcher built from holder and period.
 */
package shoppingcart.period

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.click.ClickDispatcher

import cart.BuyExtraLayouts

import model.PeriodData

class PeriodListAdapter(
    private val periods: List<PeriodData>,
    private val onPeriodSelected: (PeriodData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return periods.size
    }

    /**
     * Example: for periods [A, B(selected), C], positions 0 and 2 return 0 and position 1 returns
     * 1, so only B gets the selected layout.
     */
    override fun getItemViewType(position: Int): Int {
        val period = periods[position]
        return if (period.selected) {
            SELECTED_ITEM
        } else {
            DEFAULT_VIEW_TYPE

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns PeriodViewHolder.
        val periodViewHolder = holder as PeriodViewHolder
        val period = periods[position]
        periodViewHolder.textView.text = period.label
        // A new listener is set on every bind, so a recycled row reports the period now at its
        // position.
        holder.itemView.setOnClickListener(ClickDispatcher(periodViewHolder, period))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = when(viewType) {
            SELECTED_ITEM -> {
                inflater.inflate(BuyExtraLayouts.shoppingcart_dropdown_dialog_list_item, parent, false)
            }
            DEFAULT_VIEW_TYPE -> {
                inflater.inflate(BuyExtraLayouts.shoppingcart_dropdown_dialog_list_item_unselected, parent, false)
            }
            else -> {
                inflater.inflate(BuyExtraLayouts.shoppingcart_dropdown_dialog_list_item_unselected, parent, false)
            }
        }
        return PeriodViewHolder(view, onPeriodSelected)
    }
    companion object {
        private const val SELECTED_ITEM: Int = 1
        private const val DEFAULT_VIEW_TYPE: Int = 0
    }
}
