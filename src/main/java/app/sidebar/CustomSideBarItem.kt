/*
 * Turns one CMS sidebar level, and recursively all its descendants, into a tree of items that
 * navigate to "CustomSidebar". The constructor fills the children first, then picks the title,
 * then decides the link, and it fills the bundle last, so the link check sees the finished child
 * list.
 */
package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel
import provider.AppContext

internal class CustomSideBarItem(customSideBarFirstLevel: CustomSideBarFirstLevel) : SideBarItem {
    private var linkUrl: String? = null

    val children = mutableListOf<CustomSideBarItem>()
    override var expend: Boolean = false
    val level: CustomSideBarFirstLevel = customSideBarFirstLevel

    override val bundle: Bundle = Bundle()

    private val title: String

    override val sideBarTitle: String
        get() = title

    override val drawable: Int
        get() = 0

    override val navigateName: String?
        get() = "CustomSidebar"

    override val nextList: List<SideBarItem>?
        get() = children

    init {
        customSideBarFirstLevel.childList?.forEach { child ->
            children?.add(CustomSideBarItem(child))
        }

        // A null or empty text falls back to the shared default label for custom items.
        title = when {
            customSideBarFirstLevel.text.isNullOrEmpty() ->
                AppContext.getInstance().getContext().getString(StringRes2.sidebar_item_custom_default)
            else -> customSideBarFirstLevel.text
        }

        // Only an item without children carries its own link.
        if (children.isNullOrEmpty()) {
            linkUrl = customSideBarFirstLevel.linkUrl
        }

        // The key is written even when linkUrl is null. For example, a level with two children
        // stores null here.
        bundle.putString("com.torlanix.cms.customlinkurl", linkUrl)
    }

    override var badge: String?
        get() = null
        set(_) {}
}
