/*
 * Turns a declaration string into styled, clickable text. linkify first rewrites currency amounts
 * with CurrencyReplacer.DEFAULT. It then scans the result twice: matches of
 * EventSender.linkPattern get a BubbleHintInfo handler backed by UrlOpener, and matches of
 * EventSender.excludedPattern get a ReviewLinkClickListener backed by EmailSender. Every span is
 * wrapped in SectionHeaderItem with one shared UnderlineStyler and set on a single
 * SpannableString, which is then copied into the returned builder.
 */
package deliverypayment

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import currency.CurrencyReplacer
import textlink.BubbleHintInfo
import textlink.EventSender
import textlink.ReviewLinkClickListener
import textlink.SectionHeaderItem
import java.util.regex.Matcher
import java.util.regex.Pattern

class LinkTextView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0) : ExpandablePaymentView(context, set, defStyle) {

     companion object {
        fun linkify(context: Context, declaration: String): SpannableStringBuilder {
            val tagStr = if (declaration.isNotEmpty()){
                val currencyRemovedStr =
                    try {
                        // Matches an NT$, RM or HK$ prefix, an optional space, and a number that
                        // ends in a digit; in "RM 1,200.50," the match is "RM 1,200.50" and the
                        // trailing comma stays outside it.
                        val matchedCurrency = "(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])"

                        Regex(matchedCurrency).replace(
                            declaration,
                            CurrencyReplacer.DEFAULT
                        )
                    } catch (e: Exception) {
                        // A failed replacement leaves empty text, so neither scan finds anything
                        // to link.
                        e.printStackTrace()
                        ""
                    }

                currencyRemovedStr
            } else {
                ""
            }
            val sp = SpannableString(tagStr)
            val linkColor = UnderlineStyler(context)
            val spannableStringBuilder = SpannableStringBuilder()

            val urlOpener = UrlOpener(context)
            val pattern: Pattern = EventSender.linkPattern
            // An exception ends this scan but keeps the spans already set, and the second scan
            // still runs.
            try {
                val matcher: Matcher = pattern.matcher(sp)
                while (matcher.find()) {
                    val start: Int = matcher.start()
                    val end: Int = matcher.end()
                    val link = sp.subSequence(start, end).toString()
                    // A link that fully matches excludedPattern is skipped here and is handled by
                    // the second scan.
                    if (!EventSender.excludedPattern.matcher(link).matches()) {
                        val urlSpan = BubbleHintInfo(urlOpener,link)
                        // INCLUSIVE_EXCLUSIVE lets the span grow over text inserted at its start
                        // but not over text inserted at its end.
                        sp.setSpan(SectionHeaderItem(urlSpan,linkColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            } catch (ignored: Exception) {
            }

            val mailClick = EmailSender(context)
            try {
                val matcher: Matcher = EventSender.excludedPattern.matcher(sp)
                while (matcher.find()) {
                    val start: Int = matcher.start()
                    val end: Int = matcher.end()
                    val link = sp.subSequence(start, end).toString()
                    val urlSpan = ReviewLinkClickListener(mailClick, link)
                    sp.setSpan(SectionHeaderItem(urlSpan,linkColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } catch (ignored: Exception) {
            }
            // append copies the text together with its spans into the new builder.
            return spannableStringBuilder.append(sp)
        }
    }
}
