/*
 * Pairs the next-step enabled flag with its disable message, posted on errorLiveData.
 */
package app.checkout.observer

data class ShowCheckoutBlockMessage(
    val isEnable: Boolean,
    val message: String,
)
