/*
 * Copies an item's values once at construction and may replace its icon and label. It presents the
 * result as a leaf: children are dropped and expend stays false.
 */
package app.sidebar

import android.os.Bundle

internal class SideBarItemWrapper(
        item: SideBarItem,
        drawable: Int? = null,
        label: String? = null
) : SideBarItem {
    private val title: String = label ?: item.sideBarTitle
    override val drawable = drawable ?: item.drawable
    override val navigateName: String? = item.navigateName
    override val bundle: Bundle? = item.bundle
    override val nextList: List<SideBarItem>?
        get() = null
    override var expend: Boolean
        get() = false
        set(_) {}
    /**
     * Starts from the wrapped item's badge, and later writes change only this copy.
     */
    override var badge: String? = item.badge

    override val sideBarTitle: String
        get() = title
}
