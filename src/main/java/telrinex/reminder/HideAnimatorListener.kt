/*
 * Waits for a hide animation to end, then hides the controller's reminder layout, clears the
 * animating flag and runs the completion callback, ignoring the CallbackResult it returns.
 */
package telrinex.reminder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.isVisible
import callback.CallbackResult
import com.torlanix.px.telrinex.TelriNexReminderController

class HideAnimatorListener(
    val controller: TelriNexReminderController,
    val onComplete: () -> CallbackResult
) : AnimatorListenerAdapter() {
    /**
     * This also runs after a cancel, because Android follows onAnimationCancel with
     * onAnimationEnd.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        controller.binding.reminderLayout.isVisible = false
        controller.isAnimating = false
        onComplete()
    }
}
