package app.shopmain

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torlanix.shopapp.ShopMainFragmentV2

/**
 * Ends the home page's slide-in below the brand banner: the page is then in place.
 */
class SlideInAnimatorListener(private val fragment: ShopMainFragmentV2) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.preDrawDone = true
    }
}
