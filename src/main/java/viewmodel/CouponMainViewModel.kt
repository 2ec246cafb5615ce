package viewmodel

import app.event.AppContextHolder
import router.AppRouter

import androidx.lifecycle.ViewModel

/**
 * The coupon main screen's state shared by CouponMainActivity and its fragments: the tab and
 * sub-tab the screen was opened on (from the route arguments).
 */
class CouponMainViewModel : ViewModel() {

    var tab: String? = null
        private set

    var subTab: String? = null
        private set

    fun setArgs(tab: String?, subTab: String?) {
        this.tab = tab
        this.subTab = subTab
    }

    /**
     * Opens the coupon screen on [tab] (a CouponScheme stop); [title] names the tab. The screen
     * is opened from the current activity, or the app when none is shown.
     */
    fun navigateTo(tab: String, title: String) {
        setArgs(tab, null)
        AppRouter.route(tab).navigate(AppContextHolder.currentActivity ?: AppContextHolder.appContext, null)
    }
}
