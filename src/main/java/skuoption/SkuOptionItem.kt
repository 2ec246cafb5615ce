package skuoption

/**
 * One option chip of the SKU picker: [key] identifies it (a property name set, a points-pay id, a
 * buy type or a period), [name] is its text. A struck-through option is sold out; a disabled one
 * cannot be chosen; an invisible one keeps its place empty.
 */
data class SkuOptionItem(
    val key: String,
    val isSelected: Boolean,
    val name: String,
    val isStrikeThrough: Boolean,
    val isEnable: Boolean,
    val isVisible: Boolean,
)
