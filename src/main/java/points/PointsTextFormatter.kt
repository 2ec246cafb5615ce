package points

import price.PriceFormatHelper
import java.math.BigDecimal

/** The text of a points-pay way: the points with their name, plus the money when there is some. */
object PointsTextFormatter {

    fun format(points: Int, pointName: String, offsetAmount: BigDecimal?): String {
        val pointsText = "$points $pointName"
        return if (offsetAmount == null || offsetAmount.signum() == 0) {
            pointsText
        } else {
            "$pointsText + ${PriceFormatHelper.format(offsetAmount).apply { withSymbol = true }}"
        }
    }
}
