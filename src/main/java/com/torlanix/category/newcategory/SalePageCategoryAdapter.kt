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
import common.PriceDisplay
import e4.ixrorix.CmsProductMapper
import tracking.gaevents.BaseTrackingEvent

/**
 * The sale page list of the category, history and search pages: one card per product
 * ([CmsProductMapper]) in the style [displayMode] picks (large, grid or list); a tap reports the
 * sale page to [onSalePageClickListener]. [from] and [viewType] name the list for tracking.
 */
class SalePageCategoryAdapter : RecyclerView.Adapter<SalePageCategoryAdapter.CardViewHolder>() {

    /** The card styles; each id is the item view type, turned back by [from]. */
    enum class ViewType(val id: Int) {
        LARGE(0),
        GRID(1),
        LIST(2);

        companion object {
            fun from(id: Int): ViewType = values().first { it.id == id }
        }
    }

    val dataList: MutableList<Any> = mutableListOf()

    var displayMode: ViewType = ViewType.GRID

    /** The list's tracking label (where the tapped product was listed). */
    var from: String = ""

    /** The list's screen name for tracking. */
    var viewType: String = ""

    /** The add-to-cart mode the list's cards report. */
    var formatter: BaseTrackingEvent? = null

    var onSalePageClickListener: SalePageClickListener? = null

    fun setGALogHTTPBuilderFormatter(formatter: BaseTrackingEvent) {
        this.formatter = formatter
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

    override fun getItemViewType(position: Int): Int = displayMode.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.salepage_category_item, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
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
}
