package transition

import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/**
 * Animates a layout change of a list row: the change made by the action is shown as a transition
 * of the row's scene root.
 */
class TransitionUtils private constructor() {

    /**
     * Runs [action] inside a delayed transition of [targetView] when given (a list that is at its
     * maximum height), else of [sceneRoot]; with neither, the action just runs.
     */
    fun runTransition(action: () -> Unit, sceneRoot: ViewGroup?, targetView: ViewGroup?) {
        val root = targetView ?: sceneRoot
        if (root != null) {
            TransitionManager.beginDelayedTransition(root, AutoTransition().setDuration(DURATION))
        }
        action.invoke()
    }

    companion object {
        private const val DURATION = 250L

        /** Null while [view] is not laid out in a window, where there is nothing to animate. */
        fun from(view: View): TransitionUtils? =
            if (view.isAttachedToWindow && view.isLaidOut) TransitionUtils() else null
    }
}
