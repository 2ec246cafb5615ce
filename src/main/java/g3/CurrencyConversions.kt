package g3

import app.currency.CurrencyFormat
import app.price.CurrencyUtils
import locale.CurrencySetting
import java.math.BigDecimal

// A currency code's price format and exchange rate, as functions (see CurrencyUtils).

fun toCurrency(currencyCode: String): CurrencyFormat = CurrencyUtils.toCurrencyFormat(currencyCode)

fun getExchangeRate(setting: CurrencySetting, currencyCode: String): BigDecimal =
    CurrencyUtils.getExchangeRate(setting, currencyCode)
