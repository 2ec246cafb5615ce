/*
 * Adapter positions are the alert list shifted by one: position 0 is always the header and
 * position n shows items[n - 1]. setItems replaces the whole list. Both the swipe path
 * (SwipeCallback into onItemSwiped) and the card's own remove action end in the listener's
 * onDeleteClick. The adapter never drops the row itself; it waits for a new list to arrive through
 * setItems.
 */
package stock

import android.text.SpannableString
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.event.StringRes2
import com.torlanix.trace.backinstock.BackInStockFragment
import com.torlanix.trace.backinstock.view.BackInStockCardView
import com.torlanix.trace.backinstock.view.BaseSwipeItemView
import com.torlanix.trace.view.InfoHeaderView

/**
 * The back-in-stock page's list: an info header ([headerTexts], with the notification-settings
 * button while notifications are off) and then one swipeable card per alert. A tap opens the
 * product; a swipe removes the alert.
 */
class BackInStockAdapter(
    private val listener: BackInStockFragment.ProductActionListener,
    private val lifecycleOwner: LifecycleOwner,
    private val headerTexts: List<SpannableString>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the alerts; the header row is not part of it.
     */
    private var items: List<ProductItem> = emptyList()

    fun setItems(items: List<ProductItem>) {
        this.items = items
        // Every row is redrawn, header included, because no per-row difference is worked out.
        notifyDataSetChanged()
    }

    /** The row at [position] was swiped away; its alert is removed (the list then reloads). */
    fun onItemSwiped(position: Int) {
        // Positions count the header, so position 3 maps to items[2]. The header (index -1) or a
        // stale position falls outside indices and is ignored.
        val index = position - 1
        if (index in items.indices) {
            listener.onDeleteClick(items[index])
        }
    }

    /**
     * The extra row is the header, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_PRODUCT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return if (viewType == TYPE_HEADER) {
            val header = InfoHeaderView(context)
            // The header observes the owner's lifecycle; each header view made here adds its own
            // observer.
            lifecycleOwner.lifecycle.addObserver(header)
            header.appendInformation(headerTexts, true)
            object : RecyclerView.ViewHolder(header) {}
        } else {
            val card = BackInStockCardView(context, null, 0)
            // The card is wrapped in a swipe row labelled with the remove-alert text. itemView is
            // that row, while the holder keeps the card for binding.
            val row = BaseSwipeItemView(context.getString(StringRes2.fa_remove_back_in_stock_alert), card, context)
            // Built without a parent, so the row gets full width and a content height here.
            row.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            ProductHolder(row, card)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductHolder) {
            // Same one-row offset as onItemSwiped: position 1 binds items[0].
            val product = items[position - 1]
            holder.card.setImage(product.picUrl)
            // The card's remove action reports the same onDeleteClick as a swipe does.
            holder.card.setProduct(product.title, product.skuPropertyName, product.price) { listener.onDeleteClick(product) }
            holder.itemView.setOnClickListener { listener.onProductClick(product) }
        }
    }

    private class ProductHolder(row: BaseSwipeItemView, val card: BackInStockCardView) : RecyclerView.ViewHolder(row)

    companion object {
        /**
         * Also read by SwipeCallback to keep the header from being swiped.
         */
        const val TYPE_HEADER = 0
        const val TYPE_PRODUCT = 1
    }
}
