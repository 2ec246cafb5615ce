package payment

import com.torlanix.data.model.shoppingcart.v4.DisplayPayType

/**
 * A payment method row of the checkout's payment list.
 */
class PaymentMethodWrapper(val paymentMethod: DisplayPayType)
