package barcode

import android.content.Context

import android.widget.FrameLayout

/** Shows one of the in-store barcode card's sections at a time in [frame]. */
class BarcodeSwitcher(val context: Context) {
    var frame: FrameLayout? = null
    val views: MutableList<BarcodeItemView> = mutableListOf()

    /** Puts the section at [position] into the frame. */
    fun show(position: Int) {
        val view = views.getOrNull(position) ?: return
        frame?.apply {
            removeAllViews()
            addView(view)
        }
    }
}
