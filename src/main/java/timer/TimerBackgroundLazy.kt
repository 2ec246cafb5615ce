package timer

import androidx.constraintlayout.widget.ConstraintLayout
import app.event.ViewIds
import com.torlanix.views.timer.TimerView

/** Looks up the rounded digit background of a [TimerView] (its layout inflated first). */
class TimerBackgroundLazy(val view: TimerView) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout = view.findViewById(ViewIds.timer_background)
}
