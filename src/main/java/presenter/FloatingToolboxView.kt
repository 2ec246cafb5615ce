package presenter

import model.ToolboxItem
import model.ToolboxType

/**
 * The floating toolbox as its presenter drives it: the pinned item's button, the toolbox button,
 * the dialog of items and opening an item's link.
 */
interface FloatingToolboxView {
    fun showPin(type: ToolboxType, iconUrl: String?)
    fun hidePin()
    fun showBox()
    fun hideBox()
    fun showItems(items: List<ToolboxItem>)
    fun openUrl(url: String)
}
