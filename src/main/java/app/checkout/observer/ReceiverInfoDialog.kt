package app.checkout.observer

/**
 * Asks the quick checkout popup to show the receiver info dialog filled with these values.
 */
data class ReceiverInfoDialog(
    val name: String,
    val phone: String,
    val address: String,
)
