package app.product.element

import e4.ixrorix.CmsProductMapper

/**
 * A product card of the shop's related (hot sale) products under a sale page: the product, the
 * shop category it was taken from and its index in the list.
 */
class RelatedProductElement(
    val salePage: CmsProductMapper,
    val shopCategoryId: Int,
    val index: Int,
)
