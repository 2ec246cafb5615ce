package app.reloadmenu

import app.event.ViewIds

/** The ids in the reload action view (ReloadActionProvider). */
object ReloadActionViewIds {
    val reloadIconId = ViewIds.action_view_reload_icon
}
