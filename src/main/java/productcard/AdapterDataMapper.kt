package productcard

import e4.ixrorix.CmsProductMapper

/** Whether a product card shows the suggested (market) price next to the price. */
object AdapterDataMapper : (CmsProductMapper) -> Boolean {
    override fun invoke(product: CmsProductMapper): Boolean = product.isSuggestedPriceAvailable
}
