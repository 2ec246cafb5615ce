package serialmode

import android.content.DialogInterface
import app.config.CmsConfig

/** The debug switch's "off" for the page serial mode (see SerialModeOpenListener). */
object SerialModeCloseListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        CmsConfig.getInstance().preferences.edit()
            .putBoolean("com.torlanix.cms.preference.serialMode", false).commit()
    }
}
