/*
 * String helpers for HTML lists, placeholder offsets, blank and email checks, ratio parsing and
 * cleanup, exposed to Java as TextUtilsKt.
 */
@file:JvmName("TextUtilsKt")

package app.fragment

import android.text.Html
import android.text.Spanned
import android.util.Patterns
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import java.util.Locale

/**
 * Each item, null printing as "null", becomes a bullet, two spaces and a line break; e.g. ["a"]
 * builds "&#8226;  a<br/>".
 */
fun List<String?>.toBulletedHtml() = fold("") { acc, item ->
    "$acc&#8226;  $item<br/>"
}.let { Html.fromHtml(it) }

fun String.findPlaceholderPositions(vararg input: String): List<Int> {
    val regex = "%\\d+\\\$s"

    val matches = regex.toRegex().findAll(this).toList()
    if (matches.isEmpty()) throw IllegalArgumentException("cannot find any %n\$s")
    if (matches.count() != input.count()) throw IllegalArgumentException("input count not match")

    var pad = 0
    // Returns each placeholder's start after earlier ones are replaced by their inputs. E.g. "Hi
    // %1$s and %2$s" with "Al","Bo": 3, then 12-2=10.
    return matches.map { match ->
        val idx = "\\d+".toRegex().find(match.value)?.value?.toInt()
            ?: throw IllegalArgumentException()
        (match.range.first + pad).apply {
            // The shift uses the input numbered by the placeholder; a number beyond the input
            // count throws.
            pad += input[idx - 1].length - match.value.length
        }
    }
}

/**
 * Handle null or blank String
 */
@JvmOverloads
@JvmName("nonBlankOrEmpty")
fun String?.nonBlankOr(
    defaultValue: String = "",
): String {
    return this?.takeIf { it.isNotBlank() } ?: defaultValue
}

val String?.isBlankOrNull
    get() = this == null || this.isBlank()

/**
 * Validate whether the given [CharSequence] is not empty and is a valid email address.
 */
val CharSequence?.isValidEmail
    get() = this.isNullOrEmpty().not() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Check whether this [CharSequence] matches the whole given [regex].
 */
infix fun CharSequence.matchesRegex(regex: String): Boolean = this.matches(Regex(regex))


fun parseHtmlListItems(htmlString: String): List<String> {
    // A trailing element follows the last </li>; "<ul><li>a</li></ul>" gives ["a", ""].
    return htmlString.replace("<ul>", "")
        .replace("</ul>", "")
        .replace("<li>", "")
        .split("</li>")
}


/**
 * Reads "w:h" as h/w, e.g. "4:3" gives 0.75; a zero part, a count other than two, or a non-number
 * gives 1.0.
 */
fun String.parseEdgeRatio(): CmsProductCardEdge {
    return try {
        val edgeRatio = this.split(":").map { it.toDouble() }

        if (edgeRatio.any { it == 0.0 }) {
            CmsProductCardEdge(1.0)
        } else {
            if (edgeRatio.count() == 2) {
                CmsProductCardEdge(edgeRatio[1] / edgeRatio[0])
            } else {
                CmsProductCardEdge(1.0)
            }
        }
    } catch (ex: Exception) {
        CmsProductCardEdge(1.0)
    }
}

val String.lowerCaseLocale: String get() = this.lowercase(Locale.getDefault())
/**
 * Only leading digits go; "12ab3" becomes "ab3".
 */
val String.dropDigits: String get() = this.replace(Regex("^[0-9]+"), "")
