package invite

import android.view.View
import router.AppRouter

/**
 * Click on the invite page's history button: [mode] 0 opens the invite record (history) page.
 * [root] is the page's view, whose context starts the navigation.
 */
class HistoryClickListener(private val root: View, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (mode == 0) {
            AppRouter.createRoute(INVITE_CODE_RECORD_ROUTE).navigate(root.context)
        }
    }

    private companion object {
        const val INVITE_CODE_RECORD_ROUTE = "com.torlanix.base.router.args.InviteCodeRecordFragment"
    }
}
