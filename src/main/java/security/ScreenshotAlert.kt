package security

import android.view.View
import android.widget.FrameLayout

/**
 * The screenshot warning drawn in [alertView], a frame of the member data screen: shown when a
 * screenshot is taken, closed by a tap.
 */
class ScreenshotAlert(private val alertView: FrameLayout) : ScreenshotAlertHolder {

    init {
        alertView.setOnClickListener { it.visibility = View.GONE }
    }

    override fun show() {
        alertView.visibility = View.VISIBLE
    }
}
