/*
 * Builds an expandable entry from a CustomSideBarItem's level. Every child level becomes a
 * CustomSideBarItem, and the level's own link always goes into the bundle, whether or not it has
 * children.
 */
package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import provider.AppContext

internal class CustomSideBarPageItem(sideBarCustomPage: SideBarItem) : SideBarItem {
    /**
     * Throws on the cast if the argument is not a CustomSideBarItem.
     */
    val page = (sideBarCustomPage as CustomSideBarItem).level
    val children = mutableListOf<CustomSideBarItem>()
    override var expend: Boolean = false

    override val bundle: Bundle

    private val title: String

    override val sideBarTitle: String
        get() = title

    override val drawable: Int
        get() = 0

    override val navigateName: String?
        get() = "CustomSidebar"

    /**
     * An empty child list is reported as null rather than as an empty list.
     */
    override val nextList: List<SideBarItem>?
        get() = if (children.size > 0) children else null

    override var badge: String?
        get() = null
        set(_) {}

    init {
        page.childList?.forEach { child ->
            children.add(CustomSideBarItem(child))
        }

        title = when {
            page.text.isNullOrEmpty() -> AppContext.getInstance().getContext()
                    .getString(StringRes2.sidebar_item_custom_default)
            else -> page.text
        }

        val linkUrl = page.linkUrl
        bundle = Bundle().apply { putString("com.torlanix.cms.customlinkurl", linkUrl) }
    }
}
