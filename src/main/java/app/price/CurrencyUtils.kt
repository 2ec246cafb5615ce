package app.price

import app.currency.CurrencyFormat
import locale.CurrencySetting
import settings.AppSettings
import java.math.BigDecimal

/**
 * A currency code to the way its prices are written (the symbol the shop build lists for it, the
 * ISO number of decimals), and the exchange rate [CurrencySetting] keeps for a currency.
 */
object CurrencyUtils {

    /** The format of [currencyCode]: its symbol as the build lists it ("" when it does not). */
    fun toCurrencyFormat(currencyCode: String): CurrencyFormat = CurrencyFormat(
        currencyCode,
        AppSettings.getCurrencies()[currencyCode]?.getSymbol() ?: "",
        java.util.Currency.getInstance(currencyCode).defaultFractionDigits
    )

    fun formatRuleOf(currencyCode: String): CurrencyFormat = toCurrencyFormat(currencyCode)

    /** How many units of [currencyCode] one unit of the base currency buys, as [setting] holds it. */
    fun getExchangeRate(setting: CurrencySetting, currencyCode: String): BigDecimal =
        setting.exchangeRate(currencyCode)

    fun exchangeRate(setting: CurrencySetting, currencyCode: String): BigDecimal =
        getExchangeRate(setting, currencyCode)
}
