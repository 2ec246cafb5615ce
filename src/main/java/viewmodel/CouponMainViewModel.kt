package viewmodel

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
}
