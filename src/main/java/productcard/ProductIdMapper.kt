package productcard

import e4.ixrorix.CmsProductMapper

/** The sale page id of a product card's product. */
object ProductIdMapper : (CmsProductMapper) -> Int {
    override fun invoke(product: CmsProductMapper): Int = product.id
}
