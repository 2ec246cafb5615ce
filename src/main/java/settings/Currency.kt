package settings

/**
 * A currency the shop build offers: its code (e.g. "TWD") and symbol (e.g. "NT$").
 */
class Currency(private val code: String, private val symbol: String) {

    fun getCode(): String = code

    fun getSymbol(): String = symbol
}
