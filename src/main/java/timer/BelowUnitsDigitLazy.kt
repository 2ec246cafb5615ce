package timer

import android.widget.TextView
import app.event.ViewIds
import com.torlanix.views.timer.TimerView

/** Looks up the units digit that flips in of a [TimerView] (its layout inflated first). */
class BelowUnitsDigitLazy(val view: TimerView) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(ViewIds.timer_below_units_digit)
}
