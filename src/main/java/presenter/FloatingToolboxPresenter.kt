package presenter

import model.ToolboxItem

/**
 * Loads the shop's floating toolbox for its view and answers the view's taps.
 */
interface FloatingToolboxPresenter {

    /** Loads the toolbox and shows its buttons. */
    fun start()

    /** Stops any load still running. */
    fun clear()

    /** The pinned item's button was tapped: its link opens. */
    fun onPinClick()

    /** The toolbox button was tapped: the dialog of items opens. */
    fun onBoxClick()

    /** An item of the dialog was tapped: its link opens. */
    fun onItemClick(item: ToolboxItem)

    /** The dialog closed: the buttons shown before it opened come back. */
    fun onDismiss(showPin: Boolean, showBox: Boolean)
}
