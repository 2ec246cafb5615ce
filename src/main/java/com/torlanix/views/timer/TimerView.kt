/*
 * Shows one time unit as a two-digit value with a label, flipping each digit that changes.
 * Construction inflates the layout, loads one shared exit and one shared enter animation, and
 * resolves the `unitType` attribute into the label text. It then applies the theme background.
 * `updateTime` compares each new digit with the text already in the resting digit view. It either
 * shows that view plainly or hides it behind a top/below pair that animates. The resting views'
 * text is therefore the only record of the previous value.
 */
package com.torlanix.views.timer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.AnimIds
import app.event.LayoutIds
import app.event.SquareImageViewStyleable
import app.event.StringRes2
import kotlin.jvm.JvmOverloads
import timer.BelowTensDigitLazy
import timer.BelowUnitsDigitLazy
import timer.TensDigitLazy
import timer.TimeUnitLazy
import timer.TimerBackgroundLazy
import timer.TopTensDigitLazy
import timer.TopUnitsDigitLazy
import timer.UnitsDigitLazy
import display.DisplayUtils
import theme.ThemeManager

class TimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    /**
     * The top/below pairs appear only while a digit is flipping; the plain `tensDigit` and
     * `unitsDigit` hold the resting text.
     */
    private val topTensDigit: TextView by lazy(TopTensDigitLazy(this))
    private val belowTensDigit: TextView by lazy(BelowTensDigitLazy(this))
    private val tensDigit: TextView by lazy(TensDigitLazy(this))
    private val topUnitsDigit: TextView by lazy(TopUnitsDigitLazy(this))
    private val belowUnitsDigit: TextView by lazy(BelowUnitsDigitLazy(this))
    private val unitsDigit: TextView by lazy(UnitsDigitLazy(this))

    private val timeUnit: TextView by lazy(TimeUnitLazy(this))

    private val timerBackground: ConstraintLayout by lazy(TimerBackgroundLazy(this))

    private val rootView: View
    private var exitAnimation: Animation
    private var enterAnimation: Animation

    /**
     * Stays null only if no attributes were given; `init` then throws, so later code sees a set
     * value even though the `when` blocks still list null.
     */
    private var unitType: UnitType? = null

    init {
        // `attachToRoot` is true, so the inflated children become children of this
        // `ConstraintLayout` itself.
        rootView = LayoutInflater.from(context).inflate(
            LayoutIds.timer_view, this, true
        )
        // The same two `Animation` objects are started on both the tens and the units pair.
        exitAnimation = AnimationUtils.loadAnimation(context, AnimIds.push_up_out)
        enterAnimation = AnimationUtils.loadAnimation(context, AnimIds.push_up_in)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, SquareImageViewStyleable.TimerView)
            val types = UnitType.values()
            // The attribute is read as a string and used as an index into `UnitType.values()`: "0"
            // is `Day`, "1` `Hour`, "2" `Minute`, "3" `Second`, and a missing value falls back to
            // "0". A non-numeric string throws `NumberFormatException`, and an index above 3
            // throws `ArrayIndexOutOfBoundsException`.
            unitType = types[Integer.valueOf(typedArray.getString(SquareImageViewStyleable.TimerView_unitType) ?: "0")]
            typedArray.recycle()
        }
        // A view built from code with no attributes always ends here.
        if (unitType == null) {
            throw RuntimeException("Please provide unit type for this view")
        } else {
            when (unitType) {
                UnitType.Day -> timeUnit.text = context.getString(StringRes2.time_unit_day)
                UnitType.Hour -> timeUnit.text = context.getString(StringRes2.time_unit_hour)
                UnitType.Minute -> timeUnit.text = context.getString(StringRes2.time_unit_minute)
                UnitType.Second -> timeUnit.text = context.getString(StringRes2.time_unit_second)
                null -> {}
            }
        }

        // This goes through the overridden `setBackgroundColor`, so the color lands on the inner
        // container and the label, not on this view.
        val themeColors = ThemeManager.getInstance().backgroundColor
        setBackgroundColor(themeColors)
    }

    fun updateTime(time: Long, inAnimation: Boolean) {
        // `%02d` pads to two characters, so 7 becomes "07". With 123 only "12" is used. With -5
        // the tens text is "-", and if it differs from the shown text, `toInt` throws.
        val timeText = String.format("%02d", time)
        val tensDigitText = timeText[0].toString()
        val unitDigitText = timeText[1].toString()

        // The new text is written before the comparisons below, so both find equal text and take
        // their else branches. The digits update at once and any running flip is cleared.
        if (inAnimation) {
            // Refresh text, reset visibility
            tensDigit.text = tensDigitText
            unitsDigit.text = unitDigitText

            tensDigit.visibility = View.VISIBLE
            topTensDigit.visibility = View.GONE
            belowTensDigit.visibility = View.GONE

            unitsDigit.visibility = View.VISIBLE
            topUnitsDigit.visibility = View.GONE
            belowUnitsDigit.visibility = View.GONE
        }

        // Check previous UI text to determine whether to animate
        if (tensDigit.text.toString() != tensDigitText) {
            tensDigit.visibility = View.GONE
            topTensDigit.visibility = View.VISIBLE
            belowTensDigit.visibility = View.VISIBLE

            tensDigit.text = tensDigitText

            val tensDigitInt = tensDigitText.toInt()
            when (unitType) {
                UnitType.Day -> {
                    // The top view gets the digit one step above the new one, wrapping 5 to 0, and
                    // slides out while the new digit slides in below.
                    val nextDigit = if (tensDigitInt == 5) 0 else tensDigitInt + 1
                    topTensDigit.text = "$nextDigit"
                    belowTensDigit.text = "$tensDigitInt"
                }
                UnitType.Hour -> {
                    // Hour tens wrap at 2, so a new tens of 2 shows 0 on top and a new tens of 1
                    // shows 2.
                    val nextDigitFirstPart = if (tensDigitInt == 2) 0 else tensDigitInt + 1
                    topTensDigit.text = "$nextDigitFirstPart"
                    belowTensDigit.text = "$tensDigitInt"
                }
                UnitType.Minute, UnitType.Second -> {
                    val nextDigit = if (tensDigitInt == 5) 0 else tensDigitInt + 1
                    topTensDigit.text = "$nextDigit"
                    belowTensDigit.text = "$tensDigitInt"
                }
                null -> {}
            }

            topTensDigit.startAnimation(exitAnimation)
            belowTensDigit.startAnimation(enterAnimation)
        } else {
            // Stops any flip left running from the previous call before its pair is hidden.
            topTensDigit.clearAnimation()
            belowTensDigit.clearAnimation()
            tensDigit.visibility = View.VISIBLE
            topTensDigit.visibility = View.GONE
            belowTensDigit.visibility = View.GONE
        }

        if (unitsDigit.text.toString() != unitDigitText) {
            unitsDigit.visibility = View.GONE
            topUnitsDigit.visibility = View.VISIBLE
            belowUnitsDigit.visibility = View.VISIBLE

            unitsDigit.text = unitDigitText

            val unitDigitInt = unitDigitText.toInt()
            when (unitType) {
                UnitType.Day -> {
                    val nextDigit = if (unitDigitInt == 9) 0 else unitDigitInt + 1
                    topUnitsDigit.text = "$nextDigit"
                    belowUnitsDigit.text = "$unitDigitInt"
                }
                UnitType.Hour -> {
                    // This first top text is overwritten just below. The kept value wraps at 9, so
                    // a new units digit of 4 shows 5 on top.
                    val nextDigitFirstPart = if (unitDigitInt == 4) 0 else unitDigitInt + 1
                    topUnitsDigit.text = "$nextDigitFirstPart"
                    belowUnitsDigit.text = "$unitDigitInt"

                    val nextDigitSecondPart = if (unitDigitInt == 9) 0 else unitDigitInt + 1
                    topUnitsDigit.text = "$nextDigitSecondPart"
                    belowUnitsDigit.text = "$unitDigitInt"
                }
                UnitType.Minute, UnitType.Second -> {
                    val nextDigit = if (unitDigitInt == 9) 0 else unitDigitInt + 1
                    topUnitsDigit.text = "$nextDigit"
                    belowUnitsDigit.text = "$unitDigitInt"
                }
                null -> {}
            }
            topUnitsDigit.startAnimation(exitAnimation)
            belowUnitsDigit.startAnimation(enterAnimation)
        } else {
            topUnitsDigit.clearAnimation()
            belowUnitsDigit.clearAnimation()
            unitsDigit.visibility = View.VISIBLE
            topUnitsDigit.visibility = View.GONE
            belowUnitsDigit.visibility = View.GONE
        }
    }

    override fun setBackgroundColor(color: Int) {
        val shape = GradientDrawable()
        // Gives the container 3dp rounded corners; `dpToPx` returns an `Int`, hence the conversion
        // to `Float`.
        shape.cornerRadius = DisplayUtils.dpToPx(3f, context.resources.displayMetrics).toFloat()
        shape.setColor(color)
        timerBackground.background = shape

        // The label gets the same color as a flat fill without rounded corners.
        timeUnit.setBackgroundColor(color)
    }

    /**
     * All six digit views get the color, so a pair caught mid-flip matches the resting digits.
     */
    fun setTextColor(color: Int) {
        tensDigit.setTextColor(color)
        topTensDigit.setTextColor(color)
        belowTensDigit.setTextColor(color)
        unitsDigit.setTextColor(color)
        topUnitsDigit.setTextColor(color)
        belowUnitsDigit.setTextColor(color)

        timeUnit.setTextColor(color)
    }
}
