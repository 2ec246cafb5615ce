package shopbrand

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import ui.actionbar.ActionBarToggleView

/**
 * Touches on the layer laid over the list while the promotion banner is open: the first touch
 * folds the banner away (as a tap on the action-bar toggle does) and the touch is consumed.
 */
class BannerTouchListener(private val helper: ActionBarToggleView) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && helper.panelView?.visibility == View.VISIBLE) {
            helper.checkBox?.toggle()
            ActionBarToggleView.togglePanel(helper)
        }
        return true
    }
}
