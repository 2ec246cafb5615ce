package optionsmenu

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import app.event.StringRes2
import share.ShareActionListener

/**
 * A screen's options menu with a share item and a reload item, whose taps go to [listener].
 */
class ShareMenu(
    private val activity: Activity,
    private val menu: Menu,
    private val listener: ShareActionListener,
) {

    /**
     * Adds the share item when [share] and the reload item when [reload]; with [inOverflow] false
     * they show as icons in the bar, otherwise in the overflow menu.
     */
    fun show(share: Boolean, reload: Boolean, inOverflow: Boolean) {
        val showAs = if (inOverflow) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_IF_ROOM
        if (share) {
            menu.add(activity.getString(StringRes2.share)).apply {
                setIcon(android.R.drawable.ic_menu_share)
                setShowAsAction(showAs)
                setOnMenuItemClickListener { listener.onShareClick(); true }
            }
        }
        if (reload) {
            menu.add(activity.getString(StringRes2.action_reload)).apply {
                setIcon(android.R.drawable.ic_popup_sync)
                setShowAsAction(showAs)
                setOnMenuItemClickListener { listener.onReloadClicked(); true }
            }
        }
    }
}
