package listener

/**
 * Told which button of a dialog was tapped.
 */
interface DialogClickListener {
    fun onPositiveClicked()
    fun onNegativeClicked()
}
