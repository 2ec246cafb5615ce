package spannable

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

/**
 * Appends text with every given span over just that text, and returns the builder for chaining.
 */
fun SpannableStringBuilder.appendWithSpans(text: CharSequence, vararg spans: Any): SpannableStringBuilder {
    val start = length
    append(text)
    for (span in spans) {
        setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

/**
 * Fills a template's %s / %1$s placeholders with the arguments, keeping the arguments' spans.
 */
fun String.formatSpannable(vararg args: CharSequence): CharSequence {
    // TextUtils.expandTemplate takes ^1..^9; %s and %n$s are turned into that form first.
    var index = 0
    val template = Regex("%(\\d+)\\\$s|%s").replace(this) { match ->
        val number = match.groupValues[1].ifEmpty { (++index).toString() }
        "^$number"
    }
    return TextUtils.expandTemplate(template, *args)
}
