package telrinex.reminder

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable

/**
 * Tints the progress bar's fill layer with the colour animator's current value on every frame.
 */
class ProgressColorListener(
    private val clipDrawable: ClipDrawable,
    private val colorAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        clipDrawable.setColorFilter(colorAnimator.animatedValue as Int, PorterDuff.Mode.SRC_IN)
    }
}
