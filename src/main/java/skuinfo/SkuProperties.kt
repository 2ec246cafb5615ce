package skuinfo

import pricing.PriceSource

/**
 * A SKU key with its property names and a price source of any type.
 */
interface SkuProperties {
    val key: String
    val propertyNames: List<String>
    val priceSource: PriceSource<*>
}
