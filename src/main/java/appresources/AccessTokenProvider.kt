package appresources

import android.preference.PreferenceManager
import app.event.AppContextHolder

/**
 * The signed-in member's access token, kept in the default preferences beside the other
 * "com.login.member.*" values; null while no member is signed in.
 */
class AccessTokenProvider {
    @Suppress("DEPRECATION")
    fun getAccessToken(): String? =
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())
            .getString(KEY_ACCESS_TOKEN, null)

    private companion object {
        const val KEY_ACCESS_TOKEN = "com.login.member.access.token"
    }
}
