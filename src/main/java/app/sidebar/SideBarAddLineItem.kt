/*
 * Fixed sidebar entry that navigates to "sidebaraddLine" with no arguments or children. Its title
 * is read from resources on every access, and writes to expend and badge are ignored.
 */
package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import provider.AppContext

internal class SideBarAddLineItem : SideBarItem {
    override val sideBarTitle
        get() = AppContext.getInstance().getContext().getString(StringRes2.sidebar_item_addline)

    override val drawable: Int
        get() = 0

    override val navigateName: String
        get() = "sidebaraddLine"

    override val bundle: Bundle?
        get() = null

    override val nextList: List<SideBarItem>?
        get() = null

    override var expend: Boolean
        get() = false
        set(value) {}

    override var badge: String?
        get() = null
        set(value) {}
}
