package launcher

import android.content.DialogInterface
import android.content.SharedPreferences

/**
 * "Later" in the app-rate dialog: starts the launch count and first-launch time over, so the
 * dialog comes back after another round of launches.
 */
class RateLaterClickListener(private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        editor.putLong("launchCount", 0L)
        editor.putLong("dateFirstLaunch", 0L)
        editor.apply()
        dialog.dismiss()
    }
}
