package tracking.gaevents

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.appbar.AppBarLayout

/**
 * Outline of the app bar's full bounds, so its elevation shadow is cast even when the background
 * is transparent or not a solid shape. The outline follows the bar's current size.
 */
class AppBarOutlineProvider(private val appBar: AppBarLayout) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRect(0, 0, appBar.width, appBar.height)
        outline.alpha = 1f
    }
}
