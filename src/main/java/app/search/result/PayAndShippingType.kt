/*
 * Groups the pay type and shipping type bubble hint lists into one value.
 */
package app.search.result

data class PayAndShippingType(
    val payTypeList: List<BubbleHintInfo>,
    val shippingTypeList: List<BubbleHintInfo>
)
