/*
 * General sidebar entry whose title, icon, target and arguments are fixed at construction.
 * Subclasses may override only children, expend and badge.
 */
package app.sidebar

import android.os.Bundle
import provider.AppContext

open class SideBarDataItem(
        private val title: String,
        final override val drawable: Int = 0,
        final override val navigateName: String?,
        final override val bundle: Bundle?
) : SideBarItem {
    /**
     * The resource is resolved to text once, here, not on each title read.
     */
    constructor(titleRes: Int, drawable: Int = 0, navigateName: String?, bundle: Bundle?)
            : this(AppContext.getInstance().getContext().getString(titleRes), drawable, navigateName, bundle)

    final override val sideBarTitle: String
        get() = title
    override val nextList: List<SideBarItem>?
        get() = null
    override var expend: Boolean
        get() = false
        set(_) {}
    override var badge: String? = null
}
