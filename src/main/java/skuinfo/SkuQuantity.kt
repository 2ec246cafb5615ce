package skuinfo

/**
 * Stock and maximum quantities as plain Ints; no range is enforced here.
 */
interface SkuQuantity {
    val stockQuantity: Int
    val maxQuantity: Int
}
