package price

import app.event.AppContextHolder
import com.torlanix.R
import priceformat.PriceFormatter
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * A price as text: [amount] converted at [rate] and written by [formatter]'s number format.
 * toString puts the currency symbol in front when any of the symbol switches is set
 * ([withSymbol], [flag], [showCurrency], [hasSymbol], [showCurrencySymbol]), and the tax notice
 * after it once [withTaxNotice] was called.
 */
class FormattedPrice(
    private val formatter: PriceFormatter,
    private val amount: BigDecimal,
    private val rate: BigDecimal
) {

    @JvmField
    var withSymbol: Boolean = false

    @JvmField
    var flag: Boolean = false

    @JvmField
    var showCurrency: Boolean = false

    var hasSymbol: Boolean
        get() = withSymbol
        set(value) {
            withSymbol = value
        }

    var showCurrencySymbol: Boolean
        get() = withSymbol
        set(value) {
            withSymbol = value
        }

    private var taxNotice = false

    fun withTaxNotice() {
        taxNotice = true
    }

    override fun toString(): String {
        val text = StringBuilder()
        if (withSymbol || flag || showCurrency) {
            text.append(formatter.currencyFormat.symbol)
        }
        // A clone, so the formatter's own DecimalFormat is never shared between threads.
        text.append((formatter.decimalFormat.clone() as DecimalFormat).format(amount.multiply(rate)))
        if (taxNotice) {
            text.append(AppContextHolder.getContext().getString(R.string.price_tax_notice))
        }
        return text.toString()
    }
}
