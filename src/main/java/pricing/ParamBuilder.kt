package pricing

import app.currency.CurrencyFormat
import app.price.CurrencyUtils
import locale.CurrencySetting
import java.math.BigDecimal

/** A currency code to its price format, and its exchange rate (see [CurrencyUtils]). */
object ParamBuilder {

    fun toCurrencyFormat(currencyCode: String): CurrencyFormat = CurrencyUtils.toCurrencyFormat(currencyCode)

    fun currencyFormat(currencyCode: String): CurrencyFormat = CurrencyUtils.toCurrencyFormat(currencyCode)

    fun exchangeRate(setting: CurrencySetting, currencyCode: String): BigDecimal =
        CurrencyUtils.getExchangeRate(setting, currencyCode)
}
