package notifysetting

import android.content.DialogInterface
import app.config.CmsConfig

/** The debug switch's "on" for the page serial mode (the preference the debug screens read). */
object SerialModeOpenListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        CmsConfig.getInstance().preferences.edit()
            .putBoolean("com.torlanix.cms.preference.serialMode", true).commit()
    }
}
