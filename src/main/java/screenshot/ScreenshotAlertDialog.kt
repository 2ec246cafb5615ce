package screenshot

/** The warning a web screen shows when the user screenshots a page with personal data. */
interface ScreenshotAlertDialog {
    val isShowing: Boolean

    fun show()

    fun dismiss()
}
