/*
 * Animator listener that makes the price hint visible once its fade-in ends; its other callbacks
 * do nothing.
 */
package shoppingcart.pricehint

import android.animation.Animator
import android.view.View

internal class ViewAnimationListener(
    private val owner: ShoppingPriceHintView
) : Animator.AnimatorListener {

    /**
     * Android also calls this after a cancel, so a cancelled fade still shows the view.
     */
    override fun onAnimationEnd(animation: Animator) {
        owner.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
        // do nothing
    }

    override fun onAnimationRepeat(animation: Animator) {
        // do nothing
    }

    override fun onAnimationStart(animation: Animator) {
        // do nothing
    }
}
