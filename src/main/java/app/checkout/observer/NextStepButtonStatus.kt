package app.checkout.observer

/**
 * The quick checkout's next-step button as the server sets it: enabled or not, and the reason
 * shown when it is disabled (empty when none is given).
 */
data class NextStepButtonStatus(
    val isEnable: Boolean,
    val message: String,
)
