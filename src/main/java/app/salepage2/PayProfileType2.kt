package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePageQuery

/**
 * A pay way of a sale page with its description and declaration texts.
 */
data class PayProfileType2(
    val payProfileTypeDef: String?,
    val description: String?,
    val declaration: String?,
) {
    constructor(payProfileType: Android_salePageQuery.PayProfileTypeList) : this(
        payProfileTypeDef = payProfileType.payProfileTypeDef,
        description = payProfileType.description,
        declaration = payProfileType.declaration,
    )
}
