package security

/**
 * The outcome of the start-up security check: USB debugging is on, the device is rooted, and
 * [passed] when neither holds.
 */
class ViewState(val usbDebugging: Boolean, val rooted: Boolean) {
    val passed: Boolean
        get() = !usbDebugging && !rooted
}
