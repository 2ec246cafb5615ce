package text

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/**
 * Text styles shared by screens.
 */
object TextStyleHelper {

    /** The action-bar title look: bold, 17sp, one line. */
    @JvmStatic
    fun applyTitleStyle(textView: TextView) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        textView.setSingleLine()
    }

    /** [applyTitleStyle] as the tag category title calls it. */
    @JvmStatic
    fun setup(textView: TextView) = applyTitleStyle(textView)
}
