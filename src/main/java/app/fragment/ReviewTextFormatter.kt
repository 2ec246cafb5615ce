package app.fragment

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Text for review ratings: an average star level rounded half-up to a fixed number of decimals,
 * for example 4.25 with one decimal gives "4.3".
 */
object ReviewTextFormatter {

    @JvmStatic
    fun format(rating: Double, decimals: Int): String =
        BigDecimal.valueOf(rating).setScale(decimals, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun formatRating(rating: Double, decimals: Int): String = format(rating, decimals)
}
