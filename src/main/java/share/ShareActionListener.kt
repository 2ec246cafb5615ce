package share

/**
 * The taps of a screen's share menu: the share item, and the reload item on screens whose menu
 * has one.
 */
interface ShareActionListener {
    fun onShareClick()

    fun onReloadClicked() {}
}
