package payment

/**
 * A third-party payment app the order pays with: its display [name], the URL [scheme] it opens
 * with, and its [packageName] (to check it is installed and to find it in the store).
 */
data class PaymentInfo(
    val name: String,
    val scheme: String,
    val packageName: String,
)
