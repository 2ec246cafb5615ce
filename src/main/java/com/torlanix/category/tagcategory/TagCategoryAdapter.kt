/*
 * Feeds paged product items into a RecyclerView and draws every row with one card style, chosen by
 * a single adapter-wide ViewType. getItemViewType reports that one style for all positions.
 * onCreateViewHolder turns the id back into a ViewType and builds the matching card view inside a
 * TagCategoryViewHolder. onBindViewHolder fills the card and attaches a click action. The style
 * must be set with setViewType before holders are created, and existing holders are replaced only
 * when the caller forces a full rebind.
 */
package com.torlanix.category.tagcategory

import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.category.ui.ListProductCardComponentView
import com.torlanix.category.ui.SmallProductCardComponentView

import e4.ixrorix.CmsProductMapper
import e4.ixrorix.ProductDiffCallback

import j4.TagCategoryViewHolder

import tracking.gaevents.TagCategoryAddToCartEvent

import unnamed.BigProductCardComponentView

import app.click2.ClickActionListener

@StabilityInferred(parameters = 0)
class TagCategoryAdapter :
    PagedListAdapter<CmsProductMapper, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    /**
     * Read when each holder is created, so holders built before this is assigned keep a null
     * listener.
     */
    var listener: OnItemClickListener? = null

    private var viewType: ViewType = ViewType.GRID

    enum class ViewType(val id: Int) {
        LARGE(0),
        GRID(1),
        LIST(2);

        companion object {
            /**
             * Reverse lookup used by onCreateViewHolder; any id other than 0, 1 or 2 throws
             * IllegalArgumentException instead of falling back to a default.
             */
            fun fromId(id: Int): ViewType {
                return values().find {
                    it.id == id
                } ?: throw IllegalArgumentException(
                    "Id $id cannot be converted to TagCategoryAdapterViewType"
                )
            }
        }
    }

    fun setViewType(viewType: ViewType) {
        this.viewType = viewType
    }

    /**
     * Every position gets the same id, so the whole list switches style together. After
     * setViewType the caller must call notifyDataSetChanged, as TagCategoryFragment.applyViewType
     * does, or old holders keep their old card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TagCategoryViewHolder).let {
            // getItem can return null for a row that is not loaded yet; such a row is neither set
            // up nor given a new click listener.
            getItem(position)?.let { product ->
                (it.itemView as? ProductCardComponentView)?.setup(product)
                it.itemView.setOnClickListener(ClickActionListener(it, product))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ViewType.fromId(viewType)) {
            ViewType.LARGE -> TagCategoryViewHolder(
                BigProductCardComponentView(
                    parent.context,
                    attrs = null,
                    TagCategoryAddToCartEvent()
                ),
                listener
            )
            ViewType.GRID -> TagCategoryViewHolder(
                SmallProductCardComponentView(
                    parent.context,
                    attrs = null,
                    TagCategoryAddToCartEvent()
                ),
                listener
            )
            ViewType.LIST -> TagCategoryViewHolder(
                ListProductCardComponentView(
                    parent.context,
                    attrs = null,
                    TagCategoryAddToCartEvent()
                ),
                listener
            )
        }
    }

    interface OnItemClickListener {
        fun onItemClick(channelSalePageId: Int, name: String, position: Int)
    }
}
