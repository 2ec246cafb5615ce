package priceformat

import app.currency.CurrencyFormat
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Writes amounts of one currency: [decimalFormat] groups thousands and shows up to the currency's
 * decimals, without trailing zeros (1200 -> "1,200", 12.5 -> "12.5"); the symbol is not part of it.
 */
class PriceFormatter(val currencyFormat: CurrencyFormat) {

    val decimalFormat: DecimalFormat = DecimalFormat("#,##0").apply {
        maximumFractionDigits = currencyFormat.fractionDigits
        roundingMode = RoundingMode.HALF_UP
    }
}
