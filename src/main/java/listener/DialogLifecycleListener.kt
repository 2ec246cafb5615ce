package listener

/**
 * Told when a dialog starts showing and when it is dismissed.
 */
interface DialogLifecycleListener {
    fun onStart()
    fun onDismiss()
}
