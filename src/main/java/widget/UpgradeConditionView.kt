package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import price.PriceFormatHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * One upgrade condition on the member level page: its title, a bar of how far the member's amount
 * has come towards the condition's amount, and the two amounts.
 */
class UpgradeConditionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleText = TextView(context)
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val amountText = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleText)
        addView(progressBar)
        addView(amountText)
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    /** [current] of [target]; the bar is full once [current] reaches [target]. */
    fun setProgress(current: BigDecimal, target: BigDecimal) {
        progressBar.progress = if (target.signum() <= 0) 100 else
            current.multiply(BigDecimal(100)).divide(target, 0, RoundingMode.DOWN).toInt().coerceIn(0, 100)
        amountText.text = "${price(current)} / ${price(target)}"
    }

    private fun price(amount: BigDecimal): String =
        PriceFormatHelper.format(amount).apply { withSymbol = true }.toString()
}
