package telrinex.reminder

/**
 * One step of an order's delivery progress. date is a timestamp in milliseconds, null when the
 * step has no time yet; isCurrent marks the step the order is at now.
 */
data class OrderProgressItem(
    val title: String = "",
    val message: String? = null,
    val date: Long? = null,
    val isCurrent: Boolean = false,
)
