package app.shoppingcart.wrapper

/**
 * A regular-order (subscription) cart row: the delivery periods the shop offers and the value of
 * the one currently picked (null until one is picked).
 */
class RegularOrderWrapper(
    val periodInfo: PeriodInfo,
    var selectedPeriodValue: String? = null
) {

    /** The delivery periods offered for the regular order. */
    class PeriodInfo(val deliveryPeriodList: List<DeliveryPeriod>)

    /** One offered delivery period: its key and its display name. */
    class DeliveryPeriod(val periodValue: Int, val periodName: String)
}
