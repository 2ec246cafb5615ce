package action

import android.app.Activity

/** Something a tap leads to (a route, a screen, a link), carried out from [activity]. */
interface ActionHandler {
    fun handle(activity: Activity)
}
