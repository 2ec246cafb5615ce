package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePageQuery

/**
 * One shipping way offered by a sale page: the shop's shipping id, its display text, the shipping
 * profile type and the fee type.
 */
data class ShippingType(
    val id: Int?,
    val displayString: String?,
    val shippingProfileTypeDef: String?,
    val feeTypeDef: String?,
) {
    constructor(shippingType: Android_salePageQuery.ShippingTypeList) : this(
        id = shippingType.id,
        displayString = shippingType.displayString,
        shippingProfileTypeDef = shippingType.shippingProfileTypeDef,
        feeTypeDef = shippingType.feeTypeDef,
    )
}
