package nextstep

/**
 * Alert shown before the next checkout step: a message and two buttons. The left button is the
 * negative action and the right one the positive action. The alert pops up only when showPopup
 * is true.
 */
data class DiscountInfo(
    val message: String,
    val negativeAction: ButtonInfo,
    val positiveAction: ButtonInfo,
    val showPopup: Boolean,
) {
    /**
     * One alert button: its label, what it does, and the path it opens when it is a link.
     */
    data class ButtonInfo(
        val text: String,
        val type: ButtonType,
        val path: String,
    )
}
