/*
 * Binds a RelatedWorksItem into a list row by passing its related works and click listener to the
 * row's related-works view.
 */
package app.product.viewholder

import android.view.View
import app.R
import com.torlanix.staffboarddetail.ui.IxroRixRelatedWorksView
import app.product.item.RelatedWorksItem
import adapter.BaseViewHolder

class RelatedWorksViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    val relatedWorksView: IxroRixRelatedWorksView =
        itemView.findViewById(R.id.product_staff_board_related_works)

    override fun bind(element: Any, position: Int) {
        // A non-RelatedWorksItem element throws ClassCastException.
        val item = element as RelatedWorksItem

        relatedWorksView.setRelatedWorks(
            item.relatedWorks,
            item.itemClickListener,
            true,
        )
    }
}
