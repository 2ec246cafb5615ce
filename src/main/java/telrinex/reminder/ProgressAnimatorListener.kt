/*
 * Handles the reminder's slide-up animation. When it starts, the reminder layout is shown. When it
 * ends, an endless animation is started on the controller's progress bar: the bar sweeps from zero
 * to its max while its fill colour cycles. The animating flag is cleared once that animation has
 * begun.
 */
package telrinex.reminder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import com.torlanix.px.telrinex.TelriNexReminderController
import app.fragment.ErrorReporter

class ProgressAnimatorListener(
    val controller: TelriNexReminderController
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val progressBar = controller.binding.processAnimate
        val animatorSet = AnimatorSet()
        val decelerateInterpolator = DecelerateInterpolator()

        animatorSet.interpolator = decelerateInterpolator
        animatorSet.duration = 2000L

        val animator = ObjectAnimator.ofInt(
            progressBar,
            "progress",
            0,
            progressBar.max
        )
        // -1 is ValueAnimator.INFINITE, so the sweep repeats forever. The set's 2000 ms duration
        // and decelerate interpolator pass to both children, so each sweep lasts two seconds.
        animator.repeatCount = -1

        val animator2 = ValueAnimator.ofArgb(
            Color.parseColor("#81E6FF"),
            Color.parseColor("#01B6E3")
        )
        try {
            // This assumes the progress drawable is a layer list whose layer at index 1 is a
            // ClipDrawable. If it is not, the exception is logged, and the colour animator runs
            // once with no listener and changes nothing.
            val layerDrawable = progressBar.progressDrawable as LayerDrawable
            val clipDrawable = layerDrawable.getDrawable(1) as ClipDrawable
            animator2.addUpdateListener(
                ProgressColorListener(
                    clipDrawable,
                    animator2
                )
            )
            animator2.repeatCount = -1
        } catch (e: Exception) {
            ErrorReporter.AnalyticsHelper.instance.logError(e)
        }

        animatorSet.playTogether(animator, animator2)
        animatorSet.start()
        // The flag is cleared as soon as the set starts, because an endlessly repeating set never
        // reaches its own end.
        controller.isAnimating = false
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        controller.binding.reminderLayout.isVisible = true
    }
}
