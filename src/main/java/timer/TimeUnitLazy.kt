package timer

import android.widget.TextView
import app.event.ViewIds
import com.torlanix.views.timer.TimerView

/** Looks up the unit label of a [TimerView] (its layout inflated first). */
class TimeUnitLazy(val view: TimerView) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(ViewIds.timer_time_unit)
}
