package app.checkout.observer

import nextstep.DiscountInfo
import java.math.BigDecimal

/**
 * The quick checkout order info, as QuickCheckoutRepo reads it from the server: the receiver, the
 * pay type, the item rows, the amounts, the promo code state, and the next-step button and alert.
 */
data class QuickCheckoutData(
    val receiverName: String,
    val receiverPhone: String,
    val receiverAddress: String,
    val paymentType: PaymentDisplayType,
    val cartItems: List<CartItem>,
    val total: BigDecimal,
    val payment: BigDecimal,
    val shipping: BigDecimal,
    val shippingDiscount: BigDecimal,
    val discount: BigDecimal,
    val coupon: BigDecimal,
    val isPromoCodeApplied: Boolean,
    val promoCodeTitle: String,
    val isShowLimitPurchase: Boolean,
    val nextButtonStatus: NextStepButtonStatus,
    val nextStepAlert: DiscountInfo?,
)
