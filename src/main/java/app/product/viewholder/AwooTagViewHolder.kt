/*
 * Binds a TagListItem into a list row: its tags go to the row's AwooTagView, with a tracking page
 * name and id.
 */
package app.product.viewholder

import android.view.View
import app.R
import com.torlanix.category.ui.AwooTagView
import app.product.item.TagListItem
import adapter.BaseViewHolder

class AwooTagViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
    val awooTagView: AwooTagView = itemView.findViewById(R.id.product_awoo_tag)

    override fun bind(element: Any, position: Int) {
        // An element of any other type throws ClassCastException.
        element as TagListItem
        awooTagView.showTags(element.tags, false)
        awooTagView.trackingPageName = itemView.context.getString(R.string.fa_sale_page)
        // For example, a displayCount of 3 becomes the id "3".
        awooTagView.trackingPageId = element.displayCount.toString()
    }
}
