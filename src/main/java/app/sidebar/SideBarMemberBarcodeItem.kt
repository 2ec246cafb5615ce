/*
 * Leaf entry with a target and arguments given by the caller. Its member barcode title is resolved
 * once at construction; badge is a writable field, while expend ignores writes.
 */
package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import provider.AppContext

internal class SideBarMemberBarcodeItem constructor(
        override val navigateName: String,
        override val bundle: Bundle
) : SideBarItem {
    override val drawable: Int
        get() = 0
    private val title: String = AppContext.getInstance().getContext().getString(
            StringRes2.sidebar_item_member_barcode)
    override val sideBarTitle: String
        get() = title
    override val nextList: List<SideBarItem>?
        get() = null
    override var expend: Boolean
        get() = false
        set(_) {}
    override var badge: String? = null
}
