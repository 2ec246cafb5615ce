package stock

import java.math.BigDecimal

/**
 * One back-in-stock alert the member subscribed to: the sale page and SKU it watches, what the
 * card and analytics show of it, and how it opens (a hidden sale page only through its own URL).
 */
data class ProductItem(
    val salePageId: Int,
    val skuId: Int,
    val title: String,
    val skuPropertyName: String?,
    val price: BigDecimal,
    val picUrl: String,
    val salePageKind: String,
    val hiddenPageUrl: String,
    val itemCategory: String?,
)
