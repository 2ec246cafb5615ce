/*
 * Runnable that slides the drop-down container in or out; ServiceDropDownClickListener posts it to
 * the container for expansion. Type 0 collapses over 200 ms with acceleration: it rotates the
 * action bar's triangle to 0°, moves the container up by its own height and fades the shadow out,
 * while listeners hide the shadow at the start and the views at the end. Any other type expands
 * over 250 ms: it rotates the triangle to 180°, returns the container to translation 0 and fades
 * the shadow in, after ExpandStartListener shows the views.
 */
package app.salepage.service

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.torlanix.px.service.ServiceDropDownView

class ServiceDropDownAnimator(private val dropDownView: ServiceDropDownView, private val type: Int) : Runnable {

    override fun run() {
        // The measured height is the slide distance; for example, a 600 px container is hidden at
        // translationY -600, just above its resting place.
        val dropDownViewHeight = dropDownView.binding.dropDownContainer.measuredHeight.toFloat()

        when (type) {
            0 -> {
                val dropDownAnimatorSet = AnimatorSet()
                // The set's duration overrides each child's, so all three animators finish
                // together.
                dropDownAnimatorSet.duration = 200
                dropDownAnimatorSet.interpolator = AccelerateInterpolator()

                // With a single value, each ObjectAnimator runs from the property's current value
                // to this target.
                val animatorArray = arrayOf(
                    ObjectAnimator.ofFloat(
                        dropDownView.actionBar.triangleDownView,
                        View.ROTATION,
                        0f
                    ),
                    ObjectAnimator.ofFloat(
                        dropDownView.binding.dropDownContainer,
                        View.TRANSLATION_Y,
                        -dropDownViewHeight
                    ),
                    ObjectAnimator.ofFloat(
                        dropDownView.binding.shadowView,
                        View.ALPHA,
                        0f
                    )
                )

                dropDownAnimatorSet.playTogether(*animatorArray)
                // Each listener acts on one callback only, CollapseStartListener at the start and
                // CollapseEndListener at the end.
                dropDownAnimatorSet.addListener(CollapseStartListener(dropDownView))
                dropDownAnimatorSet.addListener(CollapseEndListener(dropDownView))
                dropDownAnimatorSet.start()
            }
            else -> {
                // Start the expansion from above when the container is still at its resting place
                val needTabOffsetValueByMath = dropDownView.binding.dropDownContainer.translationY == 0f

                // A container at 0 is first moved up by its height; a nonzero value, such as one
                // left by an interrupted collapse, is kept so the slide continues from there.
                if (needTabOffsetValueByMath) {
                    dropDownView.binding.dropDownContainer.translationY = -dropDownViewHeight
                }

                val dropDownAnimatorSet = AnimatorSet()
                // No interpolator is set here, so each animator keeps its own default instead of
                // the collapse's acceleration.
                dropDownAnimatorSet.duration = 250

                val animatorArray = arrayOf(
                    ObjectAnimator.ofFloat(
                        dropDownView.actionBar.triangleDownView,
                        View.ROTATION,
                        180f
                    ),
                    ObjectAnimator.ofFloat(
                        dropDownView.binding.dropDownContainer,
                        View.TRANSLATION_Y,
                        0f
                    ),
                    ObjectAnimator.ofFloat(
                        dropDownView.binding.shadowView,
                        View.ALPHA,
                        1f
                    )
                )

                dropDownAnimatorSet.playTogether(*animatorArray)
                // Only a start listener is needed, since the animators themselves reach the
                // expanded state and nothing is hidden at the end.
                dropDownAnimatorSet.addListener(ExpandStartListener(dropDownView))

                dropDownAnimatorSet.start()
            }
        }
    }
}
