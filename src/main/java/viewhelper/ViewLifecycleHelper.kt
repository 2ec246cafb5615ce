package viewhelper

/** Work tied to a view's time on screen; [release] ends it when the view leaves the window. */
fun interface ViewLifecycleHelper {
    fun release()
}
