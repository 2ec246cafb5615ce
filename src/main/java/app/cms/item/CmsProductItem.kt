package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsProduct

/**
 * A product card row (Product A or B module); [product] is null for the placeholder cell that
 * evens out an odd product count.
 */
interface CmsProductItem : cmsitem.CmsItem<CmsProduct> {
    val product: CmsProduct?

    override val data: CmsProduct?
        get() = product
}
