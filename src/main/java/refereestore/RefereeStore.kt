package refereestore

import android.content.Context
import app.event.IdManager

/**
 * What the app keeps about the member's referee: the store and employee names shown in the
 * settings, and the identifier a referee is bound under (the install's GUID).
 */
class RefereeStore(context: Context) {

    private val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getUserIdentifier(): String = IdManager().getAccount()

    fun setLocationName(name: String) {
        preferences.edit().putString(KEY_LOCATION_NAME, name).apply()
    }

    fun setRefereeName(name: String) {
        preferences.edit().putString(KEY_REFEREE_NAME, name).apply()
    }

    private companion object {
        const val PREFS = "com.torlanix.referee"
        const val KEY_LOCATION_NAME = "referee.location.name"
        const val KEY_REFEREE_NAME = "referee.name"
    }
}
