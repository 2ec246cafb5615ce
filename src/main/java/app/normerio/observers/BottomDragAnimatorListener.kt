package app.normerio.observers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import display.DensityUtils
import normerio.TopDragViews

/**
 * Ends a pull at the bottom of a sale-page list once the list has settled: a pull of at least
 * 45dp ([offset], pixels, negative upwards) runs [onFinished] (the next category).
 */
class BottomDragAnimatorListener(
    private val offset: Float,
    private val views: TopDragViews,
    private val onFinished: () -> Unit,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (-offset >= DensityUtils.dpToPx(views.context, 45f)) {
            onFinished()
        }
    }
}
