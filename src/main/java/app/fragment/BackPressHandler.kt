package app.fragment

/**
 * A fragment that handles the back press itself; false hands it on to the activity.
 */
interface BackPressHandler {
    fun handleBackPressed(): Boolean
}
