package deliverycount

import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import model.PeriodData
import purchase.RegularPurchaseWrapper

/**
 * Run when a delivery count is picked in the delivery-count dialog: the option's value is the
 * count, which becomes the row's picked count.
 */
class DeliveryCountSelectAction(
    val formatter: DeliveryCountFormatter,
    val wrapper: RegularPurchaseWrapper,
    val view: RegularPurchaseView,
) : (PeriodData) -> Unit {

    override fun invoke(option: PeriodData) {
        wrapper.deliveryInfo.selectedMaxDeliveryCount = SelectedMaxDeliveryCount(option.value.toInt())
    }
}
