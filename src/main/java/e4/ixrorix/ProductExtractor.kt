/*
 * Returns a product's extraData as an untyped value.
 */
package e4.ixrorix

object ProductExtractor : (CmsProductMapper) -> Any? {
    override fun invoke(product: CmsProductMapper) = product.extraData
}
