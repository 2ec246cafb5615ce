package app.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan

/**
 * Small helpers for building styled text: appending a clickable run and putting styled text into
 * a string template without losing its spans.
 */
object SpanUtils {

    /** Appends [text] to [builder] with [span] over exactly that run. */
    fun appendClickable(builder: SpannableStringBuilder, text: CharSequence, span: ClickableSpan): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * [template] with its first placeholder ("%1$s" or "%s") replaced by [content], spans kept;
     * for example "(%1$s)" around "12" gives "(12)". A template without a placeholder gets
     * [content] appended.
     */
    fun wrap(template: String, content: CharSequence): CharSequence {
        val result = SpannableStringBuilder(template)
        var placeholder = "%1\$s"
        var index = template.indexOf(placeholder)
        if (index < 0) {
            placeholder = "%s"
            index = template.indexOf(placeholder)
        }
        if (index < 0) {
            return result.append(content)
        }
        return result.replace(index, index + placeholder.length, content)
    }
}
