/*
 * Callbacks from a shipping row: select a type, select an oversea delivery type, or open details.
 */
package shipping

import payment.ShippingItem

interface ShippingTypeListener {
    fun onShippingTypeSelected(position: Int, shippingItem: ShippingItem)
    fun onOverseaTypeSelected(deliveryTypeId: Int)
    fun onShippingDetailClicked(position: Int, shippingItem: ShippingItem)
}
