/*
 * One click listener multiplexes product taps for several owners: each constructor fixes a kind
 * code and stores the owner and a payload, and onClick casts them back by kind. Kind 0 reuses
 * position as a product item type, kind 1 and the else branch call the owner's optional listener,
 * and kind 3 calls the ranking holder's handler.
 */
package app.cms.adapter

import android.view.View
import e4.ixrorix.ClickPayload
import app.cms.view.CmsPageAdapter
import app.cms.item.CmsProductItem
import app.cms.item.CmsProductAItem as CmsProductItemA
import app.cms.item.CmsProductBItem as CmsProductItemB
import app.event.R

class ProductClickListener private constructor(
    val kind: Int,
    val position: Int,
    val target: Any,
    val data: Any,
) : View.OnClickListener {
    /**
     * Here position carries the item type, not a row index; only types 6 and 13 do anything on
     * click.
     */
    constructor(
        position: Int,
        currentItem: CmsPageAdapter.ProductClickListener,
        itemData: CmsProductItem,
    ) : this(0, position, currentItem, itemData)

    constructor(
        owner: hotsale.ClickableItemAdapter,
        payload: ClickPayload,
        position: Int,
    ) : this(1, position, owner, payload)

    /**
     * Kind 2 has no case of its own and is handled by the else branch.
     */
    constructor(owner: va.WrapperListAdapter, wrapper: wa.ItemWrapper, position: Int) : this(2, position, owner, wrapper)

    /** A hot sale ranking card: the holder's handler gets the card's sale page. */
    constructor(
        holder: hotsale.HotSaleRankingViewHolder,
        item: e4.ixrorix.CmsProductMapper,
        position: Int,
    ) : this(3, position, holder, item)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val itemType = position
                val listener = target as CmsPageAdapter.ProductClickListener
                val item = data as CmsProductItem

                // the item type tells which kind of product item the data holds
                when (itemType) {
                    // Type 6 expects the A item and 13 the B item; both log the click with their
                    // own analytics label, then open the product's sale page, and both require the
                    // listener to be a ProductClickHandler.
                    6 -> {
                        val cmsProductItmA = item as CmsProductItemA
                        val handler = listener as CmsPageAdapter.ProductClickHandler
                        handler.onProductClick(
                            cmsProductItmA.product,
                            handler.adapter.context.getString(R.string.fa_cms_product_a),
                        )
                        CmsPageAdapter.openSalePage(handler.adapter, cmsProductItmA.product)
                    }
                    13 -> {
                        val cmsProductItmB = item as CmsProductItemB
                        val handler = listener as CmsPageAdapter.ProductClickHandler
                        handler.onProductClick(
                            cmsProductItmB.product,
                            handler.adapter.context.getString(R.string.fa_cms_product_b),
                        )
                        CmsPageAdapter.openSalePage(handler.adapter, cmsProductItmB.product)
                    }
                }
            }
            1 -> {
                val owner = target as hotsale.ClickableItemAdapter
                val payload = data as ClickPayload
                val position = position
                val listener = owner.listener
                // Nothing happens when the owner has no listener; the payload's key and value are
                // passed along with the row position.
                listener?.onItemClick(payload.key, payload.value, position)
            }
            3 -> {
                val holder = target as hotsale.HotSaleRankingViewHolder
                val item = data as e4.ixrorix.CmsProductMapper
                // Here position is the row index given to the constructor.
                holder.handler.onSalePageClick(item.id, item.title, position)
            }
            else -> {
                val owner = target as va.WrapperListAdapter
                val wrapper = data as wa.ItemWrapper
                val position = position
                val listener = owner.listener
                listener?.onWrapperClick(wrapper, position)
            }
        }
    }
}
