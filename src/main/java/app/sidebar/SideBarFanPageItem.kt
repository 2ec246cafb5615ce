/*
 * Leaf entry for a target and arguments given by the caller. Its fan-page title is resolved once
 * through the application context at construction, and only badge keeps written values.
 */
package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import provider.AppContext

class SideBarFanPageItem(override val navigateName: String,
                         override val bundle: Bundle) : SideBarItem {

    override val drawable: Int
        get() = 0

    private val title: String =
            AppContext.getInstance().getApplicationContext().getString(StringRes2.sidebar_item_fanpage)

    override val sideBarTitle: String
        get() = title

    override val nextList: List<SideBarItem>?
        get() = null

    override var expend: Boolean
        get() = false
        set(_) {}

    override var badge: String? = null
}
