/*
 * Dialog event that carries only a required, non-null message string.
 */
package app.checkout.observer

data class ShowPaymentDataVerifyErrorDialog(
    val message: String,
)
