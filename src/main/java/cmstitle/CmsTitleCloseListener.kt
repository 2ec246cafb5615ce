package cmstitle

import android.content.DialogInterface
import app.config.CmsConfig

/** The debug switch's "off" for the CMS section titles (see CmsTitleToggleListener for "on"). */
object CmsTitleCloseListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        CmsConfig.getInstance().preferences.edit()
            .putBoolean("com.torlanix.cms.preference.cmsTitleToggle", false).commit()
    }
}
