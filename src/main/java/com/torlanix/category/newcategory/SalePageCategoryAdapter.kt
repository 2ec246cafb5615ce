package com.torlanix.category.newcategory

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.LayoutIds
import app.event.ViewIds
import app.fragment.ImageLoader
import com.torlanix.event.SalePageHeadClickEvent
import de.greenrobot.event.EventBus
import e4.ixrorix.CmsProductMapper
import header.SectionHeaderItem
import price.PriceFormatHelper

/**
 * The sale pages of a list (a category, the search result, the browsing history) as product cards
 * in the picked [displayMode] (large cards, a two-column grid or list rows), optionally headed by
 * the category's header picture ([dataList] holds the [SectionHeaderItem] first, then the
 * [CmsProductMapper]s). A tap on a card goes to [onItemClickListener]; a tap on the header is posted
 * on the EventBus as a [SalePageHeadClickEvent].
 */
class SalePageCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The kinds of row: the header picture and the three card layouts. */
    enum class ViewType {
        HEADER, LARGE, GRID, LIST;

        companion object {
            @JvmStatic
            fun from(value: Int): ViewType? = values().getOrNull(value)
        }
    }

    /** Told which sale page was tapped and at which position among the products. */
    fun interface OnItemClickListener {
        fun onItemClick(product: CmsProductMapper, position: Int)
    }

    val dataList: MutableList<Any> = ArrayList()

    var displayMode: ViewType = ViewType.GRID

    var onItemClickListener: OnItemClickListener? = null

    /** The GA label of the screen the list is shown in. */
    var from: String = ""

    /** The screen name analytics events of the cards are reported under. */
    var viewType: String = ""

    fun setGaLabel(label: String) {
        from = label
    }

    fun setScreenName(screenName: String) {
        viewType = screenName
    }

    fun addItems(items: List<CmsProductMapper>) {
        val start = dataList.size
        dataList.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun clearItems() {
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int =
        if (dataList.getOrNull(position) is SectionHeaderItem) ViewType.HEADER.ordinal else displayMode.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.from(viewType)) {
            ViewType.HEADER -> HeaderViewHolder(inflater.inflate(LayoutIds.salepage_category_header, parent, false))
            ViewType.LIST -> CardViewHolder(inflater.inflate(LayoutIds.salepage_category_item_list, parent, false))
            else -> CardViewHolder(inflater.inflate(LayoutIds.salepage_category_item_grid, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        if (holder is HeaderViewHolder && item is SectionHeaderItem) {
            ImageLoader.with(holder.itemView.context).load(item.headerData.picUrl, holder.image)
            holder.itemView.setOnClickListener {
                EventBus.getDefault().post(SalePageHeadClickEvent(item.headerData))
            }
        } else if (holder is CardViewHolder && item is CmsProductMapper) {
            ImageLoader.with(holder.itemView.context).load(item.imageUrl, holder.image)
            holder.title.text = item.title
            holder.price.text = PriceFormatHelper.format(item.price).toString()
            if (item.isSuggestedPriceAvailable) {
                holder.suggestPrice.visibility = View.VISIBLE
                holder.suggestPrice.text = PriceFormatHelper.format(item.suggestPrice).toString()
                holder.suggestPrice.paintFlags = holder.suggestPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.suggestPrice.visibility = View.GONE
            }
            holder.soldOut.visibility = if (item.isSoldOut) View.VISIBLE else View.GONE
            // Positions count products only, so a header does not shift them.
            val productPosition = if (dataList.firstOrNull() is SectionHeaderItem) position - 1 else position
            holder.itemView.setOnClickListener {
                onItemClickListener?.onItemClick(item, productPosition)
            }
        }
    }

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(ViewIds.salepage_header_image)
    }

    private class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(ViewIds.salepage_item_image)
        val title: TextView = view.findViewById(ViewIds.salepage_item_title)
        val price: TextView = view.findViewById(ViewIds.salepage_item_price)
        val suggestPrice: TextView = view.findViewById(ViewIds.salepage_item_suggest_price)
        val soldOut: TextView = view.findViewById(ViewIds.salepage_item_sold_out)
    }
}
