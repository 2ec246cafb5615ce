package app.galdatec

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The companion-app type picker; its close button tells [listener] to dismiss it. */
class GaldaTecTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onDismiss()
    }

    var listener: Listener? = null
}
