/*
 * Radio button for order options that defaults to the NewOrderRadioButtonStyle style resource. It
 * sets full-width 44dp RadioGroup layout params and applies order colours through
 * RadioButtonStyler. Its data holds the OrderTypeProvider that OrderOptionClickListener reads when
 * the button is tapped.
 */
package app.search.order

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.order.OrderTypeProvider
import app.event.ColorResources
import app.event.StyleRes
import display.DisplayUtils
import app.widget.RadioButtonStyler

@SuppressLint("AppCompatCustomView")
class OrderRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = StyleRes.NewOrderRadioButtonStyle,
) : RadioButton(context, attrs, defStyleAttr, defStyleRes) {

    var data: OrderTypeProvider? = null

    /**
     * Read from resources on every access; the init block uses it to turn 44dp into pixels.
     */
    private val metrics: DisplayMetrics
        get() {
            val resources = resources
            return resources.displayMetrics
        }

    init {
        layoutParams = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(44.0f, metrics)
        )
        RadioButtonStyler.setOrderButtonColors(this, context.getColor(ColorResources.cms_color_black_94), -1)
    }

    fun setButtonText(data: String) {
        setText(data)
    }
}
