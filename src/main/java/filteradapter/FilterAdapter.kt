package filteradapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.LayoutIds
import filteritem.FilterItem
import productfilter.BaseFilterViewHolder
import productfilter.ExpandableTagViewHolder
import productfilter.PriceRangeViewHolder
import productfilter.ProductTagViewHolder
import productfilter.ShowMoreViewHolder

/**
 * The product filter list: price range, tag groups and the "more" row, each with its own holder;
 * taps go to [clickListener].
 */
class FilterAdapter(private val clickListener: ClickListener) :
    RecyclerView.Adapter<BaseFilterViewHolder>() {

    /** What the filter rows report back to the screen that owns the filter state. */
    interface ClickListener {
        /** A tag of an expandable group was tapped; [selected] is its new state. */
        fun onExpandableTagClick(groupKey: String, tagId: String, tagName: String, selected: Boolean)

        /** A tag of a plain group was tapped. */
        fun onTagClick(groupKey: String, tagId: String)

        /** A collapsed group's more control ([item]) or the "more" row (null) was tapped. */
        fun onItemClick(item: FilterItem?)
    }

    var items: List<FilterItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is FilterItem.PriceRange -> TYPE_PRICE_RANGE
        is FilterItem.ExpandableTags -> TYPE_EXPANDABLE_TAGS
        is FilterItem.ProductTagGroup -> TYPE_TAG_GROUP
        is FilterItem.ShowMore -> TYPE_SHOW_MORE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PRICE_RANGE -> PriceRangeViewHolder(
                inflater.inflate(LayoutIds.product_filter_price_range_item, parent, false)
            )
            TYPE_EXPANDABLE_TAGS -> ExpandableTagViewHolder(
                inflater.inflate(LayoutIds.product_filter_tag_group_item, parent, false), clickListener
            )
            TYPE_TAG_GROUP -> ProductTagViewHolder(
                inflater.inflate(LayoutIds.product_filter_tag_group_item, parent, false), clickListener
            )
            else -> ShowMoreViewHolder(
                inflater.inflate(LayoutIds.product_filter_show_more_item, parent, false), clickListener
            )
        }
    }

    override fun onBindViewHolder(holder: BaseFilterViewHolder, position: Int) {
        holder.bind(items[position])
    }

    companion object {
        private const val TYPE_PRICE_RANGE = 0
        private const val TYPE_EXPANDABLE_TAGS = 1
        private const val TYPE_TAG_GROUP = 2
        private const val TYPE_SHOW_MORE = 3
    }
}
