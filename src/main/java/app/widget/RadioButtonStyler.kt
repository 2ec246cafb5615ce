package app.widget

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.RadioButton

/** Colours a radio button by its checked state. */
object RadioButtonStyler {

    /** An order-sheet option: the row's background is [checkedColor] when chosen, else [uncheckedColor]. */
    @JvmStatic
    fun setOrderButtonColors(button: RadioButton, checkedColor: Int, uncheckedColor: Int) {
        button.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), ColorDrawable(checkedColor))
            addState(intArrayOf(), ColorDrawable(uncheckedColor))
        }
    }

    /** A filter option: the text is [checkedColor] when chosen, else [uncheckedColor]. */
    @JvmStatic
    fun setFilterButtonColors(button: RadioButton, checkedColor: Int, uncheckedColor: Int) {
        button.setTextColor(ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(checkedColor, uncheckedColor)
        ))
    }
}
