package currency

import price.PriceFormatHelper
import java.math.BigDecimal

/**
 * Rewrites a price matched in a text ("NT$ 1,200": the currency prefix, then the amount in group
 * 2) in the selected currency with its symbol, for Regex.replace.
 */
object CurrencyReplacer : (MatchResult) -> CharSequence {

    /** The replacer to use where one is asked for by name. */
    @JvmField
    val DEFAULT: (MatchResult) -> CharSequence = this

    override fun invoke(match: MatchResult): CharSequence =
        PriceFormatHelper.format(BigDecimal(match.groupValues[2].trim().replace(",", "")))
            .apply { withSymbol = true }
            .toString()
}
