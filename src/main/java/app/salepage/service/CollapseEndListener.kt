/*
 * Hides the drop-down view's binding root and its container once the collapse animation built by
 * ServiceDropDownAnimator ends.
 */
package app.salepage.service

import android.animation.Animator
import androidx.core.view.isGone
import com.torlanix.px.service.ServiceDropDownView

class CollapseEndListener(private val dropDownView: ServiceDropDownView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    /**
     * Android also calls this after a cancel, so an interrupted collapse still hides both views.
     */
    override fun onAnimationEnd(animator: Animator) {
        dropDownView.binding.root.isGone = true
        dropDownView.binding.dropDownContainer.isGone = true
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
