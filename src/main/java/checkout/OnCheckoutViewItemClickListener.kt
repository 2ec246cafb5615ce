package checkout

import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType

/** Told of the taps on the checkout list's rows: a delivery type, a pay type, a pay type's bank list. */
interface OnCheckoutViewItemClickListener {
    fun onShippingTypeClick(shippingType: DisplayShippingType)
    fun onPayTypeClick(payType: DisplayPayType)
    fun onBankListClick(payType: DisplayPayType)
}
