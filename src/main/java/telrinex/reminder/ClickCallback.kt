package telrinex.reminder

import android.view.View
import android.widget.TextView
import app.router.routeWeb
import com.torlanix.px.telrinex.ReminderDisplayState
import com.torlanix.px.telrinex.TelriNexReminderController
import com.torlanix.base.router.args.MyTelriNexArgs

/**
 * One click listener class for the reminder's views; clickId picks the action: 0 expanded
 * panel's header (collapse), 1 collapsed panel (expand), 2 order list, 3 confirm (dismiss),
 * 4 close the status banner, 5 show the status banner again, 6 the banner's customer service
 * link. Taps on texts are tracked with the tapped text as the label.
 */
class ClickCallback(
    val controller: TelriNexReminderController,
    val clickId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(controller) {
            when (clickId) {
                0 -> applyReminderMode(ReminderDisplayState.Collapse)
                1 -> applyReminderMode(ReminderDisplayState.Expand)
                2, 6 -> {
                    trackTelriNexClick((view as? TextView)?.text?.toString())
                    // The order list page carries each order's detail and customer service link.
                    routeWeb("com.torlanix.base.router.args.MyTelriNex", MyTelriNexArgs().toBundle()).navigate(activity)
                }
                3 -> {
                    trackTelriNexClick((view as? TextView)?.text?.toString())
                    applyReminderMode(ReminderDisplayState.Dismiss)
                }
                4, 5 -> {
                    val banner = viewModel.getButtonState().value
                    if (banner != null) {
                        viewModel.getButtonState().setValue(banner.copy(isVisible = clickId == 5))
                    }
                }
            }
        }
    }
}
