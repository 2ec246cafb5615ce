package app.message

/**
 * A view that shows short messages and warnings over a list, and tells how many rows the list has.
 */
interface MessageView {
    /** The number of rows the view's list has. */
    fun getItemCount(): Int

    /** Shows [msg] as a message. */
    fun showMessage(msg: String)

    /** Shows [msg] as a warning. */
    fun showWarning(msg: String)

    /** Hides the message or warning shown. */
    fun dismiss()
}
