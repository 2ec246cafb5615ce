/*
 * Shows a tag group that never collapses. The toggle row is hidden once in init. Each bind sets
 * the title, the chips and the divider, and replaces the chip callback, which reports the group
 * key and tag id of the item bound at that time.
 */
package productfilter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.ViewIds
import app.fragment.id
import com.google.android.material.chip.ChipGroup
import filteradapter.FilterAdapter.ClickListener
import filterchip.ChipAdapter
import filteritem.FilterItem

/**
 * 非可展開的 Tag 視圖持有器。
 * 將多個 Tag（Chip）排列於 ChipGroup 中，用於顯示不可展開的標籤列表。
 */
class ProductTagViewHolder(
    itemView: View,
    private val clickListener: ClickListener
) : BaseFilterViewHolder(itemView) {
    private val titleView: TextView by itemView.id(ViewIds.product_filter_tag_group_title)
    private val chipGroupView: ChipGroup by itemView.id(ViewIds.product_filter_tag_chip_group)
    private val chipAdapter = ChipAdapter(chipGroupView)
    private val moreLayout: ConstraintLayout by itemView.id(ViewIds.product_filter_tag_more_layout)
    private val dividerView: View by itemView.id(ViewIds.product_filter_tag_group_divider)

    init {
        // Hidden here only, since bind never touches this row.
        moreLayout.visibility = View.GONE
    }

    override fun bind(wrapper: FilterItem) {
        val item = wrapper as? FilterItem.ProductTagGroup ?: return

        titleView.text = item.title

        chipAdapter.setTags(item.tags)
        // Reassigned on every bind so the callback holds this item's group key; unlike the
        // expandable holder, no selection flag is sent.
        chipAdapter.onTagClick = { tag ->
            clickListener.onTagClick(item.groupKey, tag.id)
        }

        if (item.hideDivider) {
            dividerView.visibility = View.INVISIBLE
        } else {
            dividerView.visibility = View.VISIBLE
        }
    }
}
