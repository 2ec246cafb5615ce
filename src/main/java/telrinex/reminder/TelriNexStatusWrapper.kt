/*
 * Holds one order-status result, which the reminder view model turns into texts, banner and
 * display state, and polling settings; every field except progressList has a default.
 */
package telrinex.reminder

data class TelriNexStatusWrapper(
    val tradesOderGroupCode: String = "",
    val activeOrdersCount: Int = 0,
    val status: String = "",
    val message: String = "",
    val bookingPeriod: String = "",
    val address: String = "",
    val pollingInterval: Long = 60L,
    val isPollingEnable: Boolean = false,
    val progressList: List<OrderProgressItem>
)
