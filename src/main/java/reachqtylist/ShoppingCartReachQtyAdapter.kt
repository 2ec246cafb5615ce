/*
 * Each object in items becomes one of two row kinds: a SalePageItem gets a sale page cell,
 * anything else a full-width text row. Binding picks the text row's content by the item's class.
 * Both click listeners are handed to holders when they are created, so they need to be set before
 * the list first lays out.
 */
package reachqtylist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.LayoutIds
import app.event.StringRes2
import com.torlanix.data.model.promotion.PromotionDetail
import promotion.PromotionDetailResult
import promotion.ResultProvider
import promotion.SalePageHeaderResult
import viewholder.ReachQtyPromotionViewHolder
import viewholder.ReachQtySalePageViewHolder

/**
 * The reach-quantity promotion list: sale page cells ([SalePageItem]) and full-width text rows
 * for the promotion's status, its detail (title and description) and the sale page header.
 * [items] (the rows' [ResultProvider]s) is set by the owner, which notifies the adapter itself.
 */
class ShoppingCartReachQtyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items: List<*> = emptyList<ResultProvider<*>>()

    @JvmField
    var salePageClickListener: ReachQtySalePageViewHolder.OnItemClickListener? = null

    @JvmField
    var promotionClickListener: ReachQtyPromotionViewHolder.OnItemClickListener? = null

    override fun getItemCount() = items.size

    /**
     * Only SalePageItem is tested, so null and unknown items also get TEXT_ROW.
     */
    override fun getItemViewType(position: Int) = if (items[position] is SalePageItem) SALE_PAGE else TEXT_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == SALE_PAGE) {
            // The listener is read now; a later change reaches only holders created afterwards.
            ReachQtySalePageViewHolder(
                inflater.inflate(LayoutIds.shoppingcart_reachqty_salepage_item, parent, false),
                salePageClickListener
            )
        } else {
            ReachQtyPromotionViewHolder(
                inflater.inflate(LayoutIds.shoppingcart_reachqty_text_item, parent, false),
                promotionClickListener
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType uses the same SalePageItem test; unknown items
        // bind null text.
        when (val item = items[position]) {
            is SalePageItem -> (holder as ReachQtySalePageViewHolder).bind(item.salePage)
            is PromotionDetailResult -> (holder as ReachQtyPromotionViewHolder).bind(detailText(item.promotionDetail))
            is SalePageHeaderResult -> (holder as ReachQtyPromotionViewHolder)
                .bind(holder.itemView.context.getString(StringRes2.shoppingcart_reachqty_salepage_header))
            else -> (holder as ReachQtyPromotionViewHolder).bind(null)
        }
    }

    private fun detailText(detail: PromotionDetail?): CharSequence? {
        val promotion = detail?.PromotionDetail ?: return null
        // Null parts are dropped: Title "Buy 3" with Detail null gives "Buy 3", both set gives
        // "Buy 3", a line break, then the detail, and both null gives an empty string, not null.
        return listOfNotNull(promotion.Title, promotion.Detail).joinToString("\n")
    }

    private companion object {
        const val TEXT_ROW = 0
        const val SALE_PAGE = 1
    }
}
