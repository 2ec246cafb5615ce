package security

/** Shows the warning that a screenshot of member data was taken. */
interface ScreenshotAlertHolder {
    fun show()
}
