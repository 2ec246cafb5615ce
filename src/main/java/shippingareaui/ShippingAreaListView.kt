/*
 * Shows a shipping option's area names as a vertical stack of plain text lines.
 */
package shippingareaui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import shippingarea.ShippingAreaListViewData

/**
 * Lists a shipping option's areas, one line per area.
 */
class ShippingAreaListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setData(data: ShippingAreaListViewData) {
        // Old lines go first, so calling again replaces rather than appends; no names leaves it
        // blank.
        removeAllViews()
        for (name in data.areaNames) {
            addView(TextView(context).apply { text = name })
        }
    }
}
