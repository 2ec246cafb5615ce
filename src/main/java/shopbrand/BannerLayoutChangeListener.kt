package shopbrand

import android.view.View
import ui.actionbar.ActionBarToggleView

/**
 * Waits for the first layout of a promotion banner that starts folded (kept INVISIBLE so it has
 * its size): once laid out, the banner is slid up out of sight and the list below moves up with
 * it; then the listener removes itself.
 */
class BannerLayoutChangeListener(private val helper: ActionBarToggleView) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        helper.hidePanel()
    }
}
