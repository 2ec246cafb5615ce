package textstyle

import android.text.SpannableString

/**
 * A piece of dialog text that spans (such as [SizedText]) are put on.
 */
class StyledText(val text: CharSequence) {
    fun build(): SpannableString = SpannableString(text)
}
