package logout

import android.content.DialogInterface
import android.preference.PreferenceManager
import app.announcement.ForceLogoutHelper
import session.UserSessionManager

/**
 * Confirms the forced logout of an app version: the stored member (id, code, card) is dropped and
 * the session's observers hear of it.
 */
class ForceLogoutConfirmListener(private val helper: ForceLogoutHelper) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        PreferenceManager.getDefaultSharedPreferences(helper.context).edit()
            .remove("com.login.member.member.id")
            .remove("com.login.member.member.code")
            .remove("com.login.member.card.id")
            .commit()
        UserSessionManager.clear(null)
        UserSessionManager.refresh(null)
    }
}
