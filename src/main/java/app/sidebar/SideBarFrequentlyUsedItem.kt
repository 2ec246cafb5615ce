package app.sidebar

import android.os.Bundle

/**
 * The first sidebar row: the frequently-used shortcuts (FrequentlyUsedView). It has no title,
 * target or children of its own; its shortcuts navigate by themselves.
 */
class SideBarFrequentlyUsedItem : SideBarItem {
    override val sideBarTitle: String
        get() = ""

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
