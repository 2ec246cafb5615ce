/*
 * Non-navigating sidebar entry whose title is read from the category section resource on every
 * access. It has no icon, arguments or children, and it ignores writes to expend and badge.
 */
package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import provider.AppContext

class SideBarCategorySection : SideBarItem {
    override val sideBarTitle
        get() = AppContext.getInstance().getContext().getString(StringRes2.sidebar_section_category)

    override val drawable: Int
        get() = 0

    override val navigateName: String?
        get() = null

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
