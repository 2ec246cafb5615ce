package app.product.element

import e4.ixrorix.CmsProductMapper

/**
 * A recommended (Nununi) product card under a sale page: the product, the shop category of the
 * page and its index in the list.
 */
class SalePageElement(
    val salePage: CmsProductMapper,
    val shopCategoryId: Int,
    val index: Int,
)
