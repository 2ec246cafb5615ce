package timer

import android.widget.TextView
import app.event.ViewIds
import com.torlanix.views.timer.TimerView

/** Looks up the resting units digit of a [TimerView] (its layout inflated first). */
class UnitsDigitLazy(val view: TimerView) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(ViewIds.timer_units_digit)
}
