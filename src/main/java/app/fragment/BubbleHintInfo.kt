package app.fragment

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Formats loyalty and sticker point counts for display.
 */
object BubbleHintInfo {

    /**
     * Groups thousands and keeps up to two decimals without trailing zeros, e.g. 12345 gives
     * "12,345" and 1.50 gives "1.5".
     */
    @JvmStatic
    fun formatPoint(point: BigDecimal): String {
        return DecimalFormat("#,##0.##").format(point)
    }
}

/** [BubbleHintInfo.formatPoint] on the receiver, e.g. 12345 gives "12,345". */
fun BigDecimal.formatPoint(): String = BubbleHintInfo.formatPoint(this)
