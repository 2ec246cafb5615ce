/*
 * Binds a mutable list of favorite items to rows that all use one layout. Item clicks and remove
 * taps are wired directly to mListener on each bind. Holder-level callbacks go through a
 * ListenerBridge wrapping this adapter, and swipes arrive through SwipeCallback. DiffCallback
 * compares two item lists for DiffUtil, and this adapter does not dispatch the result itself.
 */
package trace.salepage

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.favorite.FavoriteItem
import app.fragment.ImageLoader
import app.event.LayoutIds
import salepage.SalePageListMode
import common.PriceDisplay

class TraceSalePageAdapter(val mListener: AdapterListener) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Changes to items are not observed here, and the adapter only reads the list when counting
     * and binding rows.
     */
    var items: MutableList<FavoriteItem> = mutableListOf()

    override fun getItemCount(): Int {
        return if (items.isNotEmpty()) items.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemTraceSalePage = items[position]
        // The click and remove lambdas capture position as it was at this bind.
        holder.itemView.setOnClickListener { mListener.onItemClick(itemTraceSalePage, position) }
        // salePageId!! throws during binding if the id is null.
        holder.salePageView.setSalePageId(itemTraceSalePage.salePageId!!)
        ImageLoader.with(holder.itemView.context)
            .load(StringBuilder().append("https:").append(itemTraceSalePage.picUrl).toString(), holder.imageView)
        holder.titleView.text = itemTraceSalePage.title
        PriceDisplay(holder.priceView, holder.suggestPriceView).display(
            itemTraceSalePage.price, itemTraceSalePage.suggestPrice, null
        )
        // The strike-through flag is OR'd into the existing flags, which keeps other paint flags
        // and makes repeated binds harmless.
        holder.suggestPriceView.paintFlags = holder.suggestPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.removeButton.setOnClickListener { mListener.onItemRemove(itemTraceSalePage, position) }
        holder.salePageView.setMode(SalePageListMode())
        holder.salePageView.setonAddShoppingCartListener(AddShoppingCartEventSender(holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.trace_salepage_list_item_layout, parent, false)
        // Each new holder gets its own bridge back to this adapter's listener.
        return ViewHolder(view, ListenerBridge(this))
    }

    interface AdapterListener {
        fun onEditStart()
        fun onItemClick(favoriteItem: FavoriteItem, position: Int)
        fun onEmptyAction()
        fun onRefresh()
        fun onItemRemove(favoriteItem: FavoriteItem, position: Int)
        /**
         * This is the only callback that takes a nullable holder, and it is called from
         * SwipeCallback, not from the bridge.
         */
        fun onItemSwiped(holder: RecyclerView.ViewHolder?, direction: Int)
    }

    /**
     * Constructor order is new list, then old. Items match by salePageId, and contents compare the
     * fields shown in the row, so a changed title or price under the same id rebinds its row.
     */
    inner class DiffCallback(
        private val mNew: List<FavoriteItem>,
        private val mOld: List<FavoriteItem>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return mOld.size
        }

        override fun getNewListSize(): Int {
            return mNew.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return mOld[oldItemPosition].salePageId == mNew[newItemPosition].salePageId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = mOld[oldItemPosition]
            val new = mNew[newItemPosition]
            return old.salePageId == new.salePageId && old.picUrl == new.picUrl &&
                old.title == new.title && old.price == new.price && old.suggestPrice == new.suggestPrice
        }
    }
}
