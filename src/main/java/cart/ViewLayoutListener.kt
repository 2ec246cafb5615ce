package cart

import android.view.View
import android.widget.ViewFlipper

/**
 * Redraws a banner flipper whenever its layout changes, so the page indicator dots (placed from
 * the flipper's size) follow its new size.
 */
class ViewLayoutListener(private val flipper: ViewFlipper) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            flipper.invalidate()
        }
    }
}
