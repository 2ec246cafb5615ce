package referee

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * A dialog button of the referee (location) list screen; [action] picks what it does.
 * 2: the "enable now" button of the location-service alert opens the system location settings.
 */
class RefereeDialogClickListener(private val fragment: Fragment, private val action: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            2 -> fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }
}
