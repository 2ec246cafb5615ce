/*
 * Display state of one SKU option chip: id, name, four flags.
 */
package app.sku

data class ProductSkuOptionWrapper(
    val id: String,
    val isSelected: Boolean,
    val name: String,
    val isStrikeThrough: Boolean,
    val isEnable: Boolean,
    val isVisible: Boolean
)
