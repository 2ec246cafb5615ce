package otheroption

import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType

/**
 * One delivery type row of the cart's other-options list, with the [group] it belongs to. Within a
 * group only one delivery type is selected.
 */
class DeliveryOtherOptionWrapper(
    val group: Int,
    val data: DisplayShippingType.DeliveryType,
)
