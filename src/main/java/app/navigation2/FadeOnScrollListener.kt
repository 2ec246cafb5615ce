/*
 * Fades an image in or out as a RecyclerView scrolls, using two alpha animators that are created
 * on first use and cached on the page fragment. Each callback compares the current delta with the
 * previous one kept in lastDy. Starting one animator cancels the other. The fragment's drawer flag
 * blocks fade-in and is cleared whenever the fade-in condition fails.
 */
package app.navigation2

import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.navigationpage.NavigationPageFragment

internal class FadeOnScrollListener(private val fragment: NavigationPageFragment, private val imageView: ImageView) :
    RecyclerView.OnScrollListener() {

    /**
     * Delta from the previous callback. It starts at 0, so the very first callback always takes
     * the fade-out branch.
     */
    private var lastDy: Int = 0

    override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val SCROLL_SENSITIVITY = 10

        // Fade-in needs an upward previous delta and a current delta below 10. For example, lastDy
        // -5 then dy 3 fades in, while lastDy -5 then dy 12 goes to the else branch.
        if (dy < SCROLL_SENSITIVITY && lastDy < 0) {
            // Starts only from fully transparent, so a partly faded image is left to whichever
            // animator is driving it.
            if (imageView.imageAlpha == 0 && !fragment.isDrawerOpen) {
                imageView.visibility = ImageView.VISIBLE
                // Cancelling the opposite animator keeps the two from driving the alpha at the
                // same time.
                fragment.expandAnimator?.cancel()
                // The fade-in animator is created once and cached on the fragment
                val collapseAnimator = fragment.collapseAnimator ?: ValueAnimator.ofInt(0, 255).apply {
                    duration = 500
                    addUpdateListener(AlphaUpdateListener(imageView, 1))
                    fragment.collapseAnimator = this
                }
                // A running fade is not restarted, so a burst of scroll events does not reset it.
                if (!collapseAnimator.isRunning) {
                    collapseAnimator.start()
                }
            }
        } else {
            if (imageView.imageAlpha == 255) {
                imageView.visibility = ImageView.VISIBLE
                fragment.collapseAnimator?.cancel()
                // The fade-out animator is created once and cached on the fragment
                val expandAnimator = fragment.expandAnimator ?: ValueAnimator.ofInt(255, 0).apply {
                    duration = 500
                    addUpdateListener(AlphaUpdateListener(imageView, 0))
                    fragment.expandAnimator = this
                }
                if (!expandAnimator.isRunning) {
                    expandAnimator.start()
                }
            }
            fragment.isDrawerOpen = false
        }
        lastDy = dy
    }
}
