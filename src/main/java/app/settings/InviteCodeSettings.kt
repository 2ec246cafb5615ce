package app.settings

import android.content.Context

/**
 * Whether the shop runs the invite-code programme, as the welcome page last loaded it; kept in
 * the app's preferences. The member zone shows its invite-code entry while it is on.
 */
class InviteCodeSettings(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var enabled: Boolean
        get() = preferences.getBoolean(KEY_ENABLED, false)
        set(value) {
            preferences.edit().putBoolean(KEY_ENABLED, value).apply()
        }

    /** The member zone's name for [enabled]. */
    val inviteCodeEntranceEnabled: Boolean
        get() = enabled

    private companion object {
        const val PREFERENCES_NAME = "com.torlanix.invitecode.settings"
        const val KEY_ENABLED = "com.torlanix.invitecode.settings.enabled"
    }
}
