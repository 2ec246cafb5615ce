package ui

/** A fragment holding callbacks that must be dropped when its activity finishes. */
interface CallbackFragment {
    fun removeCallbacks()
}
