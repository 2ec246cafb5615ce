package productviewholders

import android.view.View
import android.widget.TextView
import adapter.BaseViewHolder
import app.event.ViewIds
import productitems.CategoryTreeItem

/**
 * Shows the name of the shop category a sale page belongs to.
 */
class CategoryTreeViewHolder(itemView: View) : BaseViewHolder<CategoryTreeItem>(itemView) {
    private val title: TextView = itemView.findViewById(ViewIds.layout_product_category_tree_title_textview)

    override fun bind(element: CategoryTreeItem, position: Int) {
        title.text = element.shopCategoryText.orEmpty()
    }
}
