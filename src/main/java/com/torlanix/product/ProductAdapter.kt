package com.torlanix.product

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import recycler.OnItemClickListener

/**
 * The product page lists' adapter: items of registered kinds, each with its own left/top/right
 * spacing (applied by ItemSpacingDecoration). A kind registered with a recycler
 * OnItemClickListener reports taps on its rows.
 */
open class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The spacing around one item, in pixels. */
    open class Spacing(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int)

    /** The spacing entry of an item put straight into the registry's items (see [itemInfos]). */
    class ItemInfo(left: Int, top: Int, right: Int) : Spacing(left, top, right)

    @JvmField
    val viewTypeRegistry = ViewTypeRegistry()

    @JvmField
    val spacings: MutableList<Spacing> = ArrayList()

    /**
     * The same list as [spacings], for callers that add items to the registry's items directly and
     * must add one entry here per item to keep both lists aligned.
     */
    @JvmField
    val itemInfos: MutableList<Spacing> = spacings

    fun addItem(item: Any, left: Int, top: Int, right: Int) {
        viewTypeRegistry.items.add(item)
        spacings.add(Spacing(left, top, right))
    }

    /** The position of the first item of [itemClass], or -1 when there is none. */
    fun positionOf(itemClass: Class<*>): Int =
        viewTypeRegistry.items.indexOfFirst { it.javaClass == itemClass }

    /** Same as [positionOf]; the product first screen's name for it. */
    fun findPositionOf(itemClass: Class<*>): Int = positionOf(itemClass)

    override fun getItemCount(): Int = viewTypeRegistry.items.size

    override fun getItemViewType(position: Int): Int =
        viewTypeRegistry.typeOf(viewTypeRegistry.items[position]).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        viewTypeRegistry.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = viewTypeRegistry.items[position]
        (holder as BaseViewHolder<*>).bindData(item, position)
        val listener = viewTypeRegistry.typeOf(item).listener
        if (listener is OnItemClickListener) {
            holder.itemView.setOnClickListener { listener.onItemClick(item, holder.adapterPosition) }
        }
    }
}
