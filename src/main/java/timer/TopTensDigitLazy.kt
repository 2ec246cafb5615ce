package timer

import android.widget.TextView
import app.event.ViewIds
import com.torlanix.views.timer.TimerView

/** Looks up the tens digit that flips out of a [TimerView] (its layout inflated first). */
class TopTensDigitLazy(val view: TimerView) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(ViewIds.timer_top_tens_digit)
}
