package barcode

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import barcodedata.BarcodeSectionData

/**
 * One section of the in-store barcode card: its title and subtitle over its barcode images, shown
 * faded while the section is not enabled.
 */
class BarcodeItemView(context: Context) : LinearLayout(context) {

    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val subtitle = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setBarcodeData(data: BarcodeSectionData) {
        removeAllViews()
        title.text = data.title
        title.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        subtitle.text = data.subtitle
        subtitle.visibility = if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        addView(title)
        addView(subtitle)
        data.barcodes.forEach { addView(it) }
        isEnabled = data.enabled
        alpha = if (data.enabled) 1f else 0.3f
    }
}
