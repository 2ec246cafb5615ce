package promotionitem

/**
 * A promotion tied to a payment method, as the payment list shows it: its id, title and condition,
 * and whether it is the one applied.
 */
data class DesignatePaymentPromotionItem(
    val id: Long,
    val title: String,
    val conditionTitle: String,
    val isSelected: Boolean,
)
