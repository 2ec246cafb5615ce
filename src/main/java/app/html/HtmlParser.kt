package app.html

import androidx.core.text.HtmlCompat

/** Turns the HTML of a CMS text block into styled text (links kept as URL spans). */
class HtmlParser {

    fun parse(html: String?): CharSequence =
        HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
