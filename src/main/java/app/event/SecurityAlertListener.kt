package app.event

import android.content.DialogInterface
import com.torlanix.WelcomePageActivity

/**
 * The OK button of a failed security check's alert (mode 0: USB debugging, 1: root): the app
 * can't be used on such a device, so the welcome screen closes.
 */
class SecurityAlertListener(private val activity: WelcomePageActivity, private val mode: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
