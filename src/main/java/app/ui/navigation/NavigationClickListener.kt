/*
 * Click listener whose behaviour depends on the host it was built for. The private constructor
 * stores that host as Any, and the six public constructors limit it to six types. onClick picks a
 * branch by runtime type: the three switch fragments and the web view activity go back, the info
 * header opens the system notification settings for the app, and the back-in-stock fragment starts
 * navigation through AppRouter.
 */
package app.ui.navigation

import android.content.Intent
import android.provider.Settings
import android.view.View
import router.AppRouter
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import com.torlanix.trace.view.InfoHeaderView
import com.torlanix.web.WebViewContentActivity

class NavigationClickListener private constructor(
    private val target: Any,
) : View.OnClickListener {

    constructor(fragment: SwitchCurrencyFragment) : this(fragment as Any)

    constructor(fragment: SwitchEmailLangFragment) : this(fragment as Any)

    constructor(fragment: SwitchLangFragment) : this(fragment as Any)

    constructor(fragment: BackInStockFragment) : this(fragment as Any)

    constructor(view: InfoHeaderView) : this(view as Any)

    constructor(activity: WebViewContentActivity) : this(activity as Any)

    override fun onClick(v: View) {
        when (target) {
            is SwitchCurrencyFragment -> {
                // activity is null once the fragment is detached, so the click then does nothing.
                target.activity?.onBackPressed()
            }
            is SwitchEmailLangFragment -> {
                target.activity?.onBackPressed()
            }
            is SwitchLangFragment -> {
                target.activity?.onBackPressed()
            }
            is WebViewContentActivity -> {
                target.onBackPressed()
            }
            is InfoHeaderView -> {
                target.mContext.startActivity(
                    Intent().apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, target.mContext.packageName)
                        // The channel extra is added only when channelId is non-null; otherwise
                        // only the package is sent.
                        target.channelId?.let {
                            putExtra(Settings.EXTRA_CHANNEL_ID, it)
                        }
                        // NEW_TASK lets startActivity succeed when mContext is not an Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
            is BackInStockFragment -> {
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                AppRouter.createNavigation().navigate(target.requireActivity(), null)
            }
        }
    }
}
