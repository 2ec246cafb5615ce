/*
 * Passes a CMS product item to the component view that is the item view itself; that view binds
 * the product, then sets its own padding from position and space settings.
 */
package app.cms.viewholder

import android.view.View
import app.cms.item.CmsProductAItem
import app.cms.view.CmsPageAdapter
import com.torlanix.cms.views.CmsSmallProductComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

internal class CmsSmallProductAltViewHolder(
    itemView: View,
    private val clickListener: CmsPageAdapter.ProductClickListener,
) : ItemViewHolder<CmsProductAItem>(itemView) {

    /**
     * The cast runs on first access, so an itemView of any other type throws ClassCastException at
     * the first bind.
     */
    private val productView: CmsSmallProductComponentView by lazy {
        itemView as CmsSmallProductComponentView
    }

    override fun bind(item: CmsProductAItem) {
        // Bind product data with default card edge if none provided
        productView.bindProduct(
            item,
            item.productCardEdge ?: CmsProductCardEdge(1.0),
            clickListener
        )

        // Apply padding based on component position and settings
        productView.setPaddingByInfo(
            item.spaceInfo,
            item.itemIndex,
            item.itemCount,
            item.pageType.isTurnOn()
        )
    }
}
