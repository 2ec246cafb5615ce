package app.normerio.observers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import display.DensityUtils
import normerio.TopDragViews

/**
 * Ends a pull at the top of a sale-page list once the list has settled: the wording hides again,
 * and a pull of at least 45dp ([offset], pixels) runs [onFinished] (the previous category).
 */
class TopDragAnimatorListener(
    private val views: TopDragViews,
    private val offset: Float,
    private val onFinished: () -> Unit,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        views.wordingView.visibility = View.GONE
        if (offset >= DensityUtils.dpToPx(views.context, 45f)) {
            onFinished()
        }
    }
}
