/*
 * Entry with a fixed title, given directly or resolved once from a resource id by the secondary
 * constructor. It has no target, arguments or children, and it ignores writes to expend and badge.
 */
package app.sidebar

import android.os.Bundle
import provider.AppContext

class SideBarTextItem(private val title: String) : SideBarItem {
    constructor(titleRes: Int) : this(AppContext.getInstance().getContext().getString(titleRes))

    override val sideBarTitle: String
        get() = title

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
