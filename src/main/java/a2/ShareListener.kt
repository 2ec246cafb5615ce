package a2

/**
 * Told when the share button of a screen's action bar is tapped, to build and share the screen's
 * link.
 */
interface ShareListener {
    fun onShare()
}
