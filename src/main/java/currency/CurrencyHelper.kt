package currency

import app.currency.CurrencyFormat
import app.price.CurrencyUtils
import locale.CurrencySetting
import java.math.BigDecimal

/** A currency code to its price format, and its exchange rate (see [CurrencyUtils]). */
object CurrencyHelper {

    fun getPriceFormat(currencyCode: String): CurrencyFormat = CurrencyUtils.toCurrencyFormat(currencyCode)

    fun getExchangeRate(setting: CurrencySetting, currencyCode: String): BigDecimal =
        CurrencyUtils.getExchangeRate(setting, currencyCode)
}
