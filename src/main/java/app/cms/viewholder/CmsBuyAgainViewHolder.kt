/*
 * Binds a horizontal carousel of buy-again products. bind sets optional padding from the item's
 * space settings, then rebuilds the list's layout manager, spacing decoration and adapter from the
 * item's products. Product taps go to the page adapter's click handler and then open a sale page.
 */
package app.cms.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.buyagain.BuyAgainItemDecoration
import buyagain.card.ProductCardAdapter
import app.cms.item.CmsBuyAgainItem
import app.cms.view.CmsPageAdapter
import app.event.StringRes2
import app.event.ViewIds
import com.torlanix.cms.CmsPageType

internal class CmsBuyAgainViewHolder(
    itemView: View,
    private val cmsType: CmsPageType,
    private val productClickListener: CmsPageAdapter.ProductClickListener,
) : ItemViewHolder<CmsBuyAgainItem>(itemView) {

    override fun bind(item: CmsBuyAgainItem) {
        val spaceInfo = item.spaceInfo
        val isTryoutMode = item.pageType.isTurnOn()
        
        // Apply space configuration
        spaceInfo?.let { info ->
            info.applySpaceInfo(itemView)
            
            // The defaults are 0 on the sides and 5 on top and bottom. Under the custom setting,
            // every non-null side is converted as a percent of screen height or width, with no
            // special case for position or for zero.
            var paddingLeft = SpacingUtils.toPixels(itemView, 0f)
            var paddingRight = SpacingUtils.toPixels(itemView, 0f)
            var paddingTop = SpacingUtils.toPixels(itemView, 5f)
            var paddingBottom = SpacingUtils.toPixels(itemView, 5f)
            
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            val screenWidth = itemView.resources.displayMetrics.widthPixels
            
            if (info.spacingSetting.equals("custom", ignoreCase = true)) {
                info.paddingBottom?.let { bottom ->
                    paddingBottom = PaddingUtils.toPixelsByPercent(bottom, screenHeight, 100)
                }
                
                info.paddingTop?.let { top ->
                    if (!isTryoutMode) {
                        // Skipped in tryout mode. Uses the same percent conversion as the other sides.
                        paddingTop = PaddingUtils.toPixelsByPercent(top, screenHeight, 100)
                    }
                }
                
                info.paddingLeft?.let { left ->
                    paddingLeft = PaddingUtils.toPixelsByPercent(left, screenWidth, 100)
                }
                
                info.paddingRight?.let { right ->
                    paddingRight = PaddingUtils.toPixelsByPercent(right, screenWidth, 100)
                }
            }
            
            // This runs only when spaceInfo exists; otherwise the earlier padding stays.
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        // The list is looked up, and given a new horizontal layout manager, on each bind.
        val recyclerView: RecyclerView = itemView.findViewById(ViewIds.cms_buy_again_list)
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

        // The decoration is replaced on every bind so its product count matches the bound item.
        if (recyclerView.itemDecorationCount != 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        // A null product list counts as 0 for the decoration and as an empty list for the adapter.
        val decoration = BuyAgainItemDecoration(itemView.context, item.products?.size ?: 0)
        recyclerView.addItemDecoration(decoration)

        // A new adapter is built on each bind and carries this item's products and click
        // behaviour.
        val adapter = ProductCardAdapter().apply {
            this.products = item.products ?: emptyList()
            // This assumes productClickListener is a CmsPageAdapter.ProductClickHandler; any other
            // implementation makes the tap throw ClassCastException. The tap first reports the
            // product with a buy-again label, then opens its sale page.
            onItemClickListener = { product ->
                val clickHandler = productClickListener as CmsPageAdapter.ProductClickHandler
                clickHandler.onProductClick(
                    product,
                    clickHandler.adapter.context.getString(StringRes2.fa_cms_buy_again_product)
                )
                CmsPageAdapter.openSalePage(clickHandler.adapter, product)
            }
            // pageType comes from the constructor, not from the bound item.
            pageType = cmsType
        }
        
        recyclerView.adapter = adapter
    }
}
