package uiutils

import android.widget.TextView
import app.event.StringRes2

/**
 * Puts the icon font's zoom-in glyph on a text view (used by the product description's zoom
 * button).
 */
object ZoomIconUtils {
    @JvmStatic
    fun applyZoomIcon(view: TextView) {
        view.text = view.context.getString(StringRes2.icon_zoom_in)
    }
}
