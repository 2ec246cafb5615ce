package skuoption

import app.sku.ProductSkuOptionWrapper

/** One SKU dimension of the picker (colour, size, ...): its title and its options. */
data class SkuOptionGroup(
    val title: String,
    val items: List<ProductSkuOptionWrapper>,
)
