package timer

import android.widget.TextView
import app.event.ViewIds
import com.torlanix.views.timer.TimerView

/** Looks up the tens digit that flips in of a [TimerView] (its layout inflated first). */
class BelowTensDigitLazy(val view: TimerView) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(ViewIds.timer_below_tens_digit)
}
