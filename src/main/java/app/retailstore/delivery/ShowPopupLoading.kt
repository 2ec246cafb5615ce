package app.retailstore.delivery

/**
 * Built without an argument, it means show; pass false to hide.
 */
internal data class ShowPopupLoading(val shouldShow: Boolean = true)
