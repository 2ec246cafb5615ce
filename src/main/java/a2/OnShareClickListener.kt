package a2

/**
 * Told when the share button of a screen's action bar is tapped.
 */
interface OnShareClickListener {
    fun onShareClick()
}
