package app.settings

import android.content.Context

/**
 * Whether the shop runs the invite-code programme, saved from the welcome data load and read by
 * the screens that show its entrance (the sidebar and the member zone).
 */
class InviteCodeSettings(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var enabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED, false)
        set(value) {
            prefs.edit().putBoolean(KEY_ENABLED, value).apply()
        }

    /** The invite-code entrance shows exactly when the programme is on. */
    val inviteCodeEntranceEnabled: Boolean
        get() = enabled

    private companion object {
        const val PREFS_NAME = "com.torlanix.invitecode.preference"
        const val KEY_ENABLED = "com.torlanix.invitecode.enabled"
    }
}
