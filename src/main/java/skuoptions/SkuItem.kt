package skuoptions

/**
 * One entry of a SKU picker option list; [value] is what an index observer passes on for the
 * entry at its position.
 */
class SkuItem(val value: Any?)
