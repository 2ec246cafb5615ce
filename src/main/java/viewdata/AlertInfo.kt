package viewdata

/**
 * A two-button alert the cart shows before the next step: its message and its positive and
 * negative buttons.
 */
class AlertInfo(
    val message: String?,
    val positive: Button,
    val negative: Button
) {
    /** One alert button: its text and the link it opens (none when null or empty). */
    class Button(val text: String?, val url: String?)
}
