package price

import app.price.CurrencyUtils
import locale.CurrencySetting
import priceformat.PriceFormatter
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Writes prices in the currency the user selected: [CurrencySetting] gives the currency and its
 * exchange rate from the shop's base currency, [CurrencyUtils] its symbol and decimals. The app
 * sets [instance] at start-up; the static helpers read it.
 */
class PriceFormatHelper(val currencySetting: CurrencySetting) {

    val currencyInfo: CurrencySetting
        get() = currencySetting

    val currencySettings: CurrencySetting
        get() = currencySetting

    val config: CurrencySetting
        get() = currencySetting

    companion object {

        @JvmStatic
        var instance: PriceFormatHelper? = null

        private fun setting(): CurrencySetting =
            checkNotNull(instance) { "PriceFormatHelper.instance is not set yet" }.currencySetting

        private fun formatter(): PriceFormatter =
            PriceFormatter(CurrencyUtils.toCurrencyFormat(setting().currency))

        private fun rate(): BigDecimal = setting().let { it.exchangeRate(it.currency) }

        /** [price] (zero when null) in the selected currency; no symbol unless the caller asks for it. */
        @JvmStatic
        fun format(price: BigDecimal?): FormattedPrice =
            FormattedPrice(formatter(), price ?: BigDecimal.ZERO, rate())

        @JvmStatic
        fun of(price: BigDecimal?): FormattedPrice = format(price)

        @JvmStatic
        fun formatPrice(price: BigDecimal?): FormattedPrice = format(price)

        @JvmStatic
        fun formatTradesSum(sum: BigDecimal?): FormattedPrice = format(sum)

        /** The selected currency's symbol, e.g. "NT$". */
        @JvmStatic
        fun getCurrencySymbol(): String = formatter().currencyFormat.symbol

        @JvmStatic
        fun currencySymbol(): String = getCurrencySymbol()

        /**
         * [price] (zero when null) converted to the selected currency and rounded to its decimals,
         * without trailing zeros: 120 at rate 1 -> 120, 10 at rate 0.3125 -> 3.13 (2 decimals).
         */
        @JvmStatic
        fun convertPrice(price: BigDecimal?): BigDecimal {
            val rounded = (price ?: BigDecimal.ZERO).multiply(rate())
                .setScale(formatter().currencyFormat.fractionDigits, RoundingMode.HALF_UP)
            val stripped = rounded.stripTrailingZeros()
            return if (stripped.scale() <= 0) rounded.setScale(0) else stripped
        }

        /** An amount after a currency prefix in a text: "NT$ 1,200", "RM12.50", "HK$100". */
        private val PRICE_IN_TEXT = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])")

        /**
         * [text] with each price written in it (in the base currency, e.g. "NT$ 1,200") rewritten
         * in the selected currency with its symbol.
         */
        @JvmStatic
        fun formatText(text: String): CharSequence = PRICE_IN_TEXT.replace(text) { match ->
            format(BigDecimal(match.groupValues[2].trim().replace(",", ""))).apply { withSymbol = true }
                .toString()
        }

        @JvmStatic
        fun format(text: String): CharSequence = formatText(text)
    }
}
