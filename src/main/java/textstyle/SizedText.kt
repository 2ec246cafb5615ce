package textstyle

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan

/**
 * [text] drawn at [size], in dp when [dip] is 1 (pixels otherwise), over its whole length.
 */
class SizedText(private val text: StyledText, private val size: Int, private val dip: Int) {
    fun build(): SpannableString = text.build().apply {
        setSpan(AbsoluteSizeSpan(size, dip == 1), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
