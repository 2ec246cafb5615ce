/*
 * Leaf entry that navigates to LocationRefereeListFragment by its class name, with no arguments.
 * The title is read through the application context on every access, and writes to expend and
 * badge are ignored.
 */
package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import com.torlanix.settings.referee.LocationRefereeListFragment
import provider.AppContext

class SideBarRefereeItem : SideBarItem {
    override val navigateName: String?
        get() = LocationRefereeListFragment::class.java.name

    override val sideBarTitle: String
        get() = AppContext.getInstance().getApplicationContext().getString(StringRes2.sidebar_referee)
    override val drawable: Int
        get() = 0
    override val bundle: Bundle?
        get() = null
    override val nextList: List<SideBarItem>?
        get() = null
    override var expend: Boolean
        get() = false
        set(_) {}
    override var badge: String?
        get() = null
        set(_) {}
}
