package dialog

import android.app.Activity

/**
 * A dialog built ahead of time (such as the share dialog) that shows itself over the given
 * activity.
 */
interface PopupDialog {
    fun show(activity: Activity?)
}
