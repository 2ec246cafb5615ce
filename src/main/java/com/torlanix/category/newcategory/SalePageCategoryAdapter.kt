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
import app.payment.promotion.SalePageClickListener
import com.torlanix.event.SalePageHeadClickEvent
import common.PriceDisplay
import de.greenrobot.event.EventBus
import e4.ixrorix.CmsProductMapper
import header.SectionHeaderItem
import tracking.gaevents.BaseTrackingEvent

/**
 * The sale page list of the category, history and search pages: one card per product
 * ([CmsProductMapper]) in the style [displayMode] picks (large, grid or list); a tap reports the
 * sale page to [onSalePageClickListener]. [from] and [viewType] name the list for tracking. A
 * category list may head the cards with its header picture (a [SectionHeaderItem] first in
 * [dataList]); a tap on it is posted on the EventBus as a [SalePageHeadClickEvent].
 */
class SalePageCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The card styles and the header; each id is the item view type, turned back by [from]. */
    enum class ViewType(val id: Int) {
        LARGE(0),
        GRID(1),
        LIST(2),
        HEADER(3);

        companion object {
            fun from(id: Int): ViewType = values().first { it.id == id }
        }
    }

    val dataList: MutableList<Any> = mutableListOf()

    /** [dataList] as the order sheet reads it. */
    val items: MutableList<Any>
        get() = dataList

    @set:JvmName("assignDisplayMode")
    var displayMode: ViewType = ViewType.GRID

    /** Sets [displayMode], as the search result list names it. */
    fun setDisplayMode(mode: ViewType) {
        displayMode = mode
    }

    /** The list's tracking label (where the tapped product was listed). */
    var from: String = ""

    /** The list's screen name for tracking. */
    var viewType: String = ""

    /** The add-to-cart mode the list's cards report. */
    var formatter: BaseTrackingEvent? = null

    var onSalePageClickListener: SalePageClickListener? = null

    /** [onSalePageClickListener] under the name the category list sets. */
    var onItemClickListener: SalePageClickListener?
        get() = onSalePageClickListener
        set(value) {
            onSalePageClickListener = value
        }

    /** [onSalePageClickListener] under the name the search result list sets. */
    var handler: SalePageClickListener?
        get() = onSalePageClickListener
        set(value) {
            onSalePageClickListener = value
        }

    fun setGALogHTTPBuilderFormatter(formatter: BaseTrackingEvent) {
        this.formatter = formatter
    }

    /** Sets [from], as the category list names it. */
    fun setGaLabel(label: String) {
        from = label
    }

    /** Sets [viewType], as the category list names it. */
    fun setScreenName(screenName: String) {
        viewType = screenName
    }

    fun clearItems() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun addItems(items: List<*>) {
        val start = dataList.size
        dataList.addAll(items.filterNotNull())
        notifyItemRangeInserted(start, dataList.size - start)
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int =
        if (dataList.getOrNull(position) is SectionHeaderItem) ViewType.HEADER.id else displayMode.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ViewType.HEADER.id) {
            HeaderViewHolder(inflater.inflate(LayoutIds.salepage_category_header, parent, false))
        } else {
            CardViewHolder(inflater.inflate(LayoutIds.salepage_category_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val header = dataList[position] as SectionHeaderItem
            ImageLoader.getInstance(holder.itemView.context).load(header.headerData.picUrl, holder.imageView)
            holder.itemView.setOnClickListener {
                EventBus.getDefault().post(SalePageHeadClickEvent(header.headerData))
            }
            return
        }
        holder as CardViewHolder
        val product = dataList[position] as CmsProductMapper
        holder.titleView.text = product.title
        ImageLoader.getInstance(holder.itemView.context).load(product.imageUrl, holder.imageView)
        PriceDisplay(holder.priceView, holder.suggestPriceView).setPrices(
            product.price,
            if (product.isSuggestedPriceAvailable) product.suggestPrice else null,
            null,
        )
        holder.suggestPriceView.paintFlags = holder.suggestPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.itemView.setOnClickListener {
            onSalePageClickListener?.onSalePageClick(product.id, product.title, holder.bindingAdapterPosition)
        }
    }

    /** One product card: picture, title, price and suggested price. */
    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(ViewIds.salepage_category_item_image)
        val titleView: TextView = view.findViewById(ViewIds.salepage_category_item_title)
        val priceView: TextView = view.findViewById(ViewIds.salepage_category_item_price)
        val suggestPriceView: TextView = view.findViewById(ViewIds.salepage_category_item_suggest_price)
    }

    /** The category's header picture, across the whole row. */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(ViewIds.salepage_header_image)
    }
}
