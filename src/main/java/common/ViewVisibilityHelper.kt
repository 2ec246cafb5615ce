package common

import android.view.View

/**
 * Small view-state helpers shared by the product cards.
 */
object ViewVisibilityHelper {

    /** Shows [view] when [visible], otherwise takes it out of the layout (GONE). */
    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
