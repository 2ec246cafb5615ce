package skuinfo
/**
 * An activity route's enter (max) and exit (stock) animation resources.
 */
interface SkuQuantity {
    fun getStockQuantity(): Int
    fun getMaxQuantity(): Int
}
