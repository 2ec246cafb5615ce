/*
 * A one-shot pre-draw listener that runs once the header has been measured. It stores the header
 * height in the pager adapter and slides the root view down from one header height above into
 * place over 300 ms.
 */
package app.shopmain

import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator

import com.torlanix.shopapp.ShopMainFragmentV2

class RootViewSlideInListener(private val fragment: ShopMainFragmentV2) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removing itself first keeps the animation from restarting on every later frame.
        fragment.getHeaderView().viewTreeObserver.removeOnPreDrawListener(this)
        fragment.getPagerAdapter().headerHeight = fragment.getHeaderView().measuredHeight
        val translation = fragment.getHeaderView().measuredHeight.toFloat()
        fragment.rootView.translationY = -translation

        fragment.rootView.animate().translationYBy(translation).setDuration(300)
            .setInterpolator(DecelerateInterpolator()).setListener(
                SlideInAnimatorListener(fragment)
            ).start()
        return true
    }
}
