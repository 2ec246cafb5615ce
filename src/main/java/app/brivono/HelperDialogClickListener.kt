/*
 * Acts on a dialog button click for BackInStockHelper: type 0 opens the login route, and any other
 * type opens TraceListTabFragment without the home button at pager position 2, both navigating
 * from the helper's context.
 */
package app.brivono

import android.content.DialogInterface
import android.os.Bundle
import app.navigation.AppRoutes
import fragmentaction.ActionRunner
import com.torlanix.trace.pager.TraceListTabFragment

class HelperDialogClickListener(private val helper: BackInStockHelper, private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The which argument is ignored, so every button wired to this listener acts the same way.
        when (type) {
            // 0: go to login, any other type: go to the back-in-stock management page
            0 -> {
                val loginRoute = AppRoutes.loginRoute(null, "", null, null, null)
                loginRoute.navigate(helper.context)
            }
            else -> {
                val bundle = Bundle()
                bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false)
                bundle.putInt("tracePagerSelectedPosition", 2)

                val openTraceListIntent = ActionRunner.forFragment(TraceListTabFragment::class.java)
                openTraceListIntent.bundle = bundle
                openTraceListIntent.navigate(helper.context)
            }
        }
    }
}
