/*
 * Immutable value with structural equality holding isShow, shippingId and isOversea.
 */
package shipping

data class ShippingWeightProfile(
    val isShow: Boolean,
    val shippingId: Int,
    val isOversea: Boolean
)
