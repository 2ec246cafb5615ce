package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsProduct

/**
 * A product card row (Product A or B module): its view type and product; [data] is null for the
 * placeholder cell that evens out an odd product count.
 */
interface CmsProductItem {
    val data: CmsProduct?
    val type: Int

    /** The card's product; only a card with a product (never the placeholder) gets clicks. */
    val product: CmsProduct
        get() = checkNotNull(data)
}
