package app.fragment

/**
 * A screen that gets the back press before its host activity.
 */
interface BaseFragment {
    /** Returns true when the screen consumed the back press, so the host does nothing more. */
    fun handleBackPressed(): Boolean
}
