/*
 * Contract for every sidebar entry: title, icon, target, arguments, children, expend and badge.
 */
package app.sidebar

import android.os.Bundle

interface SideBarItem {
    val sideBarTitle: String
    val drawable: Int
    val navigateName: String?
    val bundle: Bundle?
    val nextList: List<SideBarItem>?
    var expend: Boolean
    var badge: String?
}
