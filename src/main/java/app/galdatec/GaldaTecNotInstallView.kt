package app.galdatec

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The notice shown when the companion app is not installed; its "next time" button tells
 * [GaldaTecNotInstallListener] to put the notice off.
 */
class GaldaTecNotInstallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface GaldaTecNotInstallListener {
        fun onNextTime()
    }
}
