/*
 * Shows category rows where the selected row is highlighted and a tap goes to a callback. The
 * owner sets items and onItemClick. onCreateViewHolder inflates one row layout into a
 * CategoryViewHolder, and onBindViewHolder styles that row from the wrapper's isSelected flag.
 * CategoryDiffCallback compares two such lists.
 */
package app.category.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.ColorResources
import app.event.LayoutIds
import app.ui.click.ClickDispatcher

class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: ((Int) -> Unit)? = null
    /**
     * Assigning this list does not notify the adapter, so the owner must notify it afterwards.
     */
    var items: List<PxCategoryWrapper> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a CategoryViewHolder.
        val viewHolder = holder as CategoryViewHolder
        val item = items[position]
        viewHolder.itemView.run {
            viewHolder.categoryText.text = item.name
            // Both branches set the text color, the background and both dividers, so a recycled
            // row never keeps the previous item's look. The colors are swapped between the two
            // states.
            if (item.isSelected) {
                viewHolder.categoryText.setTextColor(
                    viewHolder.itemView.context.getColor(
                        ColorResources.cms_color_white
                    )
                )
                setBackgroundColor(resources.getColor(ColorResources.cms_color_black_20, null))
                viewHolder.topDivider.visibility = View.VISIBLE
                viewHolder.bottomDivider.visibility = View.VISIBLE
            } else {
                viewHolder.categoryText.setTextColor(
                    viewHolder.itemView.context.getColor(
                        ColorResources.cms_color_black_20
                    )
                )
                setBackgroundColor(resources.getColor(ColorResources.cms_color_white, null))
                viewHolder.topDivider.visibility = View.GONE
                viewHolder.bottomDivider.visibility = View.GONE
            }
            // A new listener is set on every bind with this item and the current onItemClick, so a
            // callback set later reaches only rows bound after it.
            setOnClickListener(ClickDispatcher(onItemClick, item))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        return CategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    LayoutIds.viewholder_category_salepage_list_px,
                    parent,
                    false
                )
        )
    }
}
