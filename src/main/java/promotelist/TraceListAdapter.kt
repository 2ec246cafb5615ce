/*
 * Item count and view types come straight from data. Every view type gets the same
 * PromoteSalePageView holder, and only rows whose data is PromoteSalePageData are filled.
 */
package promotelist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.promotion.view.PromoteSalePageView
import promoteitem.PromoteItem
import promotiondata.PromoteSalePageData

/**
 * The rows of a promotion's sale page list: each sale page shows as a [PromoteSalePageView].
 */
class TraceListAdapter : RecyclerView.Adapter<TraceListAdapter.SalePageHolder>() {

    /**
     * Assigning a new list does not notify the adapter; the caller must call a notify method
     * afterwards.
     */
    var data: List<PromoteItem<*>> = emptyList()

    class SalePageHolder(val view: PromoteSalePageView) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalePageHolder =
        SalePageHolder(PromoteSalePageView(parent.context))

    /**
     * A row with any other data type keeps whatever the recycled view last showed.
     */
    override fun onBindViewHolder(holder: SalePageHolder, position: Int) {
        (data[position].data as? PromoteSalePageData)?.let { holder.view.setData(it) }
    }
}
