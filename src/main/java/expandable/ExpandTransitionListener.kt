package expandable

import android.transition.Transition

/**
 * Watches the expand transition of one holder: when it ends or is cancelled the arrow is left
 * pointing up, matching the open state.
 */
class ExpandTransitionListener(private val holder: ExpandableViewHolder) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionEnd(transition: Transition) {
        if (holder.state?.isExpanded == true) holder.rotateArrow(180f)
    }

    override fun onTransitionCancel(transition: Transition) = onTransitionEnd(transition)

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
