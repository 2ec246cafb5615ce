package app.navigation2

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * Copies an Int animator's value (0 to 255) into the image's alpha. direction 1 is the fade-in
 * and 0 the fade-out; after a fade-out reaches 0 the image is made invisible.
 */
internal class AlphaUpdateListener(private val imageView: ImageView, private val direction: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Int
        imageView.imageAlpha = alpha
        if (direction == 0 && alpha == 0) {
            imageView.visibility = ImageView.INVISIBLE
        }
    }
}
