package otheroption

import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType.DeliveryType

/**
 * A row of the cart's other delivery options: a delivery type ([data]) of the delivery group
 * [group] (its index among the shown groups); it is checked while the delivery type is selected.
 */
class DeliveryOtherOptionWrapper(val group: Int, val data: DeliveryType) {

    val deliveryType: DeliveryType?
        get() = data

    fun isChecked(): Boolean = data.isSelected == true
}
