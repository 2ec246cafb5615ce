package app.currency

/**
 * How prices in one currency are written: its code (e.g. "TWD"), the symbol put in front of the
 * amount (e.g. "NT$") and at most how many decimals the amount shows.
 */
class CurrencyFormat(val code: String, val symbol: String, val fractionDigits: Int)
