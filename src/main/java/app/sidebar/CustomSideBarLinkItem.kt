/*
 * Wraps an existing CustomSideBarItem as a leaf entry that navigates to "CustomSidebar" with the
 * level's own link, even when that level has children. It never expands and offers no children.
 */
package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import provider.AppContext

internal class CustomSideBarLinkItem(sideBarCustomPage: SideBarItem) : SideBarItem {
    private val title: String
    override var expend: Boolean
        get() = false
        set(_) {}

    override val bundle: Bundle

    override val sideBarTitle: String
        get() = title

    override val drawable: Int
        get() = 0

    override val navigateName: String?
        get() = "CustomSidebar"

    override val nextList: List<SideBarItem>?
        get() = null

    override var badge: String?
        get() = null
        set(_) {}

    init {
        // The argument must be a CustomSideBarItem, because any other SideBarItem makes this cast
        // throw.
        val firstLevel = (sideBarCustomPage as CustomSideBarItem).level

        title = when {
            firstLevel.text.isNullOrEmpty() -> AppContext.getInstance().getContext()
                    .getString(StringRes2.sidebar_item_custom_default)
            else -> firstLevel.text
        }

        val linkUrl = firstLevel.linkUrl
        bundle = Bundle().apply { putString("com.torlanix.cms.customlinkurl", linkUrl) }
    }
}
