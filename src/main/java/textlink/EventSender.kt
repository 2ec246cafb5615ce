package textlink

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Patterns
import java.util.regex.Pattern

/**
 * Text-link helpers: the patterns that find web links and e-mail addresses in plain text, and
 * appending a piece of text that carries a span.
 */
object EventSender {

    /** Web addresses in text. */
    @JvmField
    val linkPattern: Pattern = Patterns.WEB_URL

    /** E-mail addresses, which get a mail action instead of a web link. */
    @JvmField
    val excludedPattern: Pattern = Patterns.EMAIL_ADDRESS

    /** Appends [text] with [span] over exactly the appended part. */
    @JvmStatic
    fun appendWithSpan(builder: SpannableStringBuilder, text: CharSequence, span: Any): SpannableStringBuilder =
        builder.append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
