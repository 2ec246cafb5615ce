/*
 * Opens the invite history through AppRouter with the context of the held view, not the clicked
 * one; with any kind other than 0 a click does nothing.
 */
package invite

import android.view.View
import app.router.routeContentRedirect
import router.AppRouter

/** Kind 0: opens the member's invite history (InviteCodeRecordFragment). */
class HistoryClickListener(private val view: View, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 0) {
            AppRouter.routeContentRedirect(RECORD_FRAGMENT).navigate(view.context, null)
        }
    }

    private companion object {
        const val RECORD_FRAGMENT = "com.torlanix.invitecode.record.InviteCodeRecordFragment"
    }
}
