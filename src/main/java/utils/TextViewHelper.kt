package utils

import android.view.Gravity
import android.widget.TextView

/**
 * Small text view helpers.
 */
object TextViewHelper {

    /** A label's text on one centred line (the cards' sold-out text); size and padding are set by the caller. */
    @JvmStatic
    fun configure(textView: TextView) {
        textView.maxLines = 1
        textView.gravity = Gravity.CENTER
    }
}
