package ixdabex.popup

/**
 * Tells the nearby-stock popup whether to show its header.
 */
data class HeaderVisibilityEvent(val visible: Boolean)
