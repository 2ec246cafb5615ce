/*
 * Leaf entry with a target and arguments given by the caller. Its share-app title is read from
 * resources on each access rather than stored, and badge keeps written values.
 */
package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import provider.AppContext

internal class SideBarShareAppItem constructor(
        override val navigateName: String,
        override val bundle: Bundle
) : SideBarItem {
    override val drawable: Int
        get() = 0

    override val sideBarTitle: String
        get() = AppContext.getInstance().getContext().getString(StringRes2.share_app_sidebar_title)

    override val nextList: List<SideBarItem>?
        get() = null
    override var expend: Boolean
        get() = false
        set(_) {}
    override var badge: String? = null
}
