/*
 * Radio button for a filter list that holds an optional IxroRixFilter in data. At creation it
 * sizes itself for a RadioGroup parent, centres its text vertically and swaps in a button drawable
 * tinted so it shows only when checked. It then hands the theme and text colours to
 * RadioButtonStyler.
 */
package app.ixrorix.filter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.graphics.drawable.DrawableCompat
import app.resources.DrawableIds
import app.ixrorix.model.IxroRixFilter
import theme.ThemeKeys
import theme.ThemeManager
import app.brivono.DimensUtil
import app.widget.RadioButtonStyler

class IxroRixRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    /**
     * This is null until it has been set.
     */
    var data: IxroRixFilter? = null

    init {
        // RadioGroup.LayoutParams fit a RadioGroup parent: full width, with the 48dp height
        // converted to pixels by DimensUtil.
        layoutParams = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimensUtil.dpToPx(48.toFloat())
        )
        gravity = Gravity.CENTER_VERTICAL
        val drawable = context.resources.getDrawable(DrawableIds.salepage_order_radio_btn)
        val colorTheme = ThemeManager.getInstance().getThemeColor(ThemeKeys.defaultThemeColor())
        // mutate() gives this button its own drawable state, so the tint below does not change
        // other drawables loaded from the same resource.
        val myDrawable = DrawableCompat.wrap(drawable).mutate()
        // States are matched in order and the first match wins. Checked gets the theme colour.
        // Unchecked and the empty catch-all both get transparent, so the indicator is visible only
        // when checked.
        DrawableCompat.setTintList(myDrawable, ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked), intArrayOf()),
            intArrayOf(
                colorTheme,
                Color.TRANSPARENT, Color.TRANSPARENT
            )
        )
        )
        buttonDrawable = myDrawable
        RadioButtonStyler.setFilterButtonColors(this,
            ThemeManager.getInstance().getThemeColor(ThemeKeys.defaultThemeColor()),
            ThemeManager.getInstance().getTextColor(Color.BLACK)
        )
    }

    @SuppressLint("SetTextI18n")
    fun setButtonText(text: String) {
        // The label gets two leading spaces, e.g. "Price" is shown as "  Price".
        setText("  $text")
    }
}
