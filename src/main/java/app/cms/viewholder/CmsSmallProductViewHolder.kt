/*
 * Hands a CMS product item to the item view, which must be a CmsSmallProductComponentView; that
 * view binds the product and then applies padding from the item's index, count and tryout mode.
 */
package app.cms.viewholder

import android.view.View
import app.cms.item.CmsProductBItem
import app.cms.view.CmsPageAdapter
import com.torlanix.cms.views.CmsSmallProductComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

internal class CmsSmallProductViewHolder(
    itemView: View,
    private val clickListener: CmsPageAdapter.ProductClickListener,
) : ItemViewHolder<CmsProductBItem>(itemView) {
    
    /**
     * The cast is deferred until the first bind, where a mismatched itemView throws
     * ClassCastException.
     */
    private val productView: CmsSmallProductComponentView by lazy {
        itemView as CmsSmallProductComponentView
    }

    override fun bind(item: CmsProductBItem) {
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
