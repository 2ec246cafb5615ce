/*
 * Entry labelled by a string resource id, which is resolved on every title read. It has no target,
 * arguments or children, and it ignores writes to expend and badge.
 */
package app.sidebar

import android.os.Bundle
import provider.AppContext

class SideBarStringResItem(private val titleRes: Int) : SideBarItem {
    override val sideBarTitle: String
        get() = AppContext.getInstance().getContext().getString(titleRes)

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
