package app.menu

import app.resources.R

/**
 * The ids of action view
 */
object ActionViewIds {
    /**
     * Menu resource and icon id used by the close action view.
     */
    val closeMenuId = R.menu.close_menu
    val closeIconId = R.id.action_view_close_icon
}
