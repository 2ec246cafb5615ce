package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePageQuery
import java.math.BigDecimal

/**
 * One SKU of a sale page from the GraphQL SKU list: id, property-name set, prices, quantities and
 * visibility. Prices go through their text form into BigDecimal, as in [SalePageMainInfo].
 */
data class SkuPropertySet(
    val saleProductSKUId: Int?,
    val propertyNameSet: String?,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val sellingQty: Int?,
    val onceQty: Int?,
    val stockQty: Int?,
    val isShow: Boolean?,
) {
    constructor(sku: Android_salePageQuery.SkuPropertySetList) : this(
        saleProductSKUId = sku.saleProductSKUId,
        propertyNameSet = sku.propertyNameSet,
        price = sku.price?.toString()?.let { BigDecimal(it) },
        suggestPrice = sku.suggestPrice?.toString()?.let { BigDecimal(it) },
        sellingQty = sku.sellingQty,
        onceQty = sku.onceQty,
        stockQty = sku.stockQty,
        isShow = sku.isShow,
    )
}
