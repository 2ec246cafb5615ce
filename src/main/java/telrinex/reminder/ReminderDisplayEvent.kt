package telrinex.reminder

import com.torlanix.px.telrinex.ReminderDisplayState

/**
 * One display change of the reminder. notifyHost is set for the polls' answers (the view model's
 * isManual): those only apply the mode, while the first answer after resuming lets the host
 * screen finish its own startup queue first.
 */
data class ReminderDisplayEvent(
    val state: ReminderDisplayState,
    val notifyHost: Boolean
)
