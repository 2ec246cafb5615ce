/*
 * Leaf entry whose caller supplies the navigation target and arguments. Its title is resolved once
 * from the e-invoice carrier title resource at construction, and badge is a freely writable field.
 */
package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import provider.AppContext

internal class SideBarDrateRaItem constructor(
        override val navigateName: String,
        override val bundle: Bundle
) : SideBarItem {
    override val drawable: Int
        get() = 0
    private val title: String = AppContext.getInstance().getContext().getString(
            StringRes2.sidebar_e_invoice_carrier_title)
    override val sideBarTitle: String
        get() = title
    override val nextList: List<SideBarItem>?
        get() = null
    override var expend: Boolean
        get() = false
        set(_) {}
    override var badge: String? = null
}
