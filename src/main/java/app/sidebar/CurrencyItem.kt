package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import provider.AppContext

/**
 * The switch-currency row at the bottom of the sidebar; it opens [navigateName] (the currency
 * screen) and shows the current currency next to its title.
 */
class CurrencyItem(override val navigateName: String) : SideBarItem {
    override val sideBarTitle: String
        get() = AppContext.getInstance().getContext().getString(StringRes2.actionbar_title_switch_currency)

    override val drawable: Int
        get() = 0

    override val bundle: Bundle?
        get() = Bundle()

    override val nextList: List<SideBarItem>?
        get() = null

    override var expend: Boolean
        get() = false
        set(_) {}

    override var badge: String?
        get() = null
        set(_) {}
}
