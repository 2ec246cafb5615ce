/*
 * Waits for a fade-out animation to end, then hides the controller's collapse layout, clears its
 * animating flag and runs the completion callback; the other events do nothing.
 */
package telrinex.reminder

import android.animation.Animator
import androidx.core.view.isVisible
import com.torlanix.px.telrinex.TelriNexReminderController

class FadeOutAnimatorListener(
    val controller: TelriNexReminderController,
    val onComplete: () -> Unit
) : Animator.AnimatorListener {
    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled fade still hides the layout
     * and clears the flag.
     */
    override fun onAnimationEnd(animation: Animator) {
        controller.binding.collapseLayout.isVisible = false
        controller.isAnimating = false
        onComplete()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
