package app.brivanor.dashboard

import android.view.View
import com.torlanix.notify.NotifyMessageType
import launcher.ActivityLauncher
import router.AppRouter

/**
 * A tap on one of the member dashboard's shortcut groups, picked by [which]: 0 the history group
 * (browsing history), 1 the notification group (the shop's messages), 2 the e-voucher group (the
 * coupon centre's own e-vouchers).
 */
class DashboardClickListener(private val holder: BrivaNorDashboardViewHolder, private val which: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val route = when (which) {
            0 -> ActivityLauncher.historyHandler()
            1 -> ActivityLauncher.notifyHandler(NotifyMessageType.NormalMessage)
            else -> AppRouter.route("myecoupon", "evoucher")
        }
        route.navigate(holder.context, null)
    }
}
