/*
 * Makes the root, the container and the shadow visible when ServiceDropDownAnimator's expand
 * animation starts, so the slide and fade run on shown views.
 */
package app.salepage.service

import android.animation.Animator
import androidx.core.view.isVisible
import com.torlanix.px.service.ServiceDropDownView

class ExpandStartListener(private val dropDownView: ServiceDropDownView) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        dropDownView.binding.root.isVisible = true
        dropDownView.binding.dropDownContainer.isVisible = true
        dropDownView.binding.shadowView.isVisible = true
        // The shadow is made fully transparent as the expansion begins, because the animator's
        // alpha target for the fade is 1.
        dropDownView.binding.shadowView.alpha = 0f
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
