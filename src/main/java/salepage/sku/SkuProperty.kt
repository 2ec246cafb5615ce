/*
 * One SKU's record: its id, propertyNameSet, BigDecimal prices, three quantity counts and an
 * isShow flag.
 */
package salepage.sku

import java.math.BigDecimal

data class SkuProperty(
    val skuId: Long,
    val propertyNameSet: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val sellingQty: Int,
    val onceQty: Int,
    val stockQty: Int,
    val isShow: Boolean
)
