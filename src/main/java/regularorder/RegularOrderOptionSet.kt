package regularorder

import app.sku.ProductSkuOptionWrapper

/**
 * A regular-order product's choices in the SKU picker: the buy types (regular or only once), the
 * delivery periods, and whether the periods and delivery times apply (a regular buy).
 */
data class RegularOrderOptionSet(
    val buyTypeOptions: List<ProductSkuOptionWrapper>,
    val periodOptions: List<ProductSkuOptionWrapper>,
    val isPeriodVisible: Boolean,
)
