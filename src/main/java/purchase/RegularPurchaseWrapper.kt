package purchase

import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount

/**
 * A regular-order cart row's delivery-count choice: how many deliveries the shopper may pick and
 * which count is picked.
 */
class RegularPurchaseWrapper(val deliveryInfo: DeliveryInfo) {

    /** The most deliveries allowed ([maxDeliveryCount]) and the picked count, null while none is picked. */
    class DeliveryInfo(
        val maxDeliveryCount: Int,
        var selectedMaxDeliveryCount: SelectedMaxDeliveryCount? = null,
    )
}
