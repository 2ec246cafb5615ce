/*
 * Hides the shadow view as soon as ServiceDropDownAnimator's collapse starts, so the scrim
 * disappears at once rather than visibly fading with the alpha animator played alongside it.
 */
package app.salepage.service

import android.animation.Animator
import androidx.core.view.isGone
import com.torlanix.px.service.ServiceDropDownView

class CollapseStartListener(private val dropDownView: ServiceDropDownView) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        dropDownView.binding.shadowView.isGone = true
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
