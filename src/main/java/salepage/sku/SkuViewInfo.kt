/*
 * Bundles one sale page's SKU data. It holds real-time, minimum and maximum prices as BigDecimal,
 * plus the SKU records, option groups, images and display flags. SkuProperty, SkuOption and
 * SkuImage entries each carry a propertyNameSet string.
 */
package salepage.sku

import java.math.BigDecimal

data class SkuViewInfo(
    val salePageId: Long,
    val shopCategoryId: Int,
    val title: String,
    val realTimePrice: BigDecimal,
    val realTimeSuggestPrice: BigDecimal,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val skuPropertySetList: List<SkuProperty>,
    val skuGroups: List<SkuGroup>,
    val imageList: List<SkuImage>,
    val pointsPayPairs: List<TraceListAdapter>,
    val isBrivoNoProduct: Boolean,
    val isShowStockQty: Boolean
) {
    companion object {
        // Placeholder with zero prices and no SKUs
        @JvmField
        val EMPTY = SkuViewInfo(
            0,
            0,
            "",
            BigDecimal.ZERO, BigDecimal.ZERO,
            BigDecimal.ZERO, BigDecimal.ZERO,
            BigDecimal.ZERO, BigDecimal.ZERO,
            emptyList(), emptyList(), emptyList(), emptyList(),
            false, false
        )
    }
}
