package app.brivanor.state

import android.content.Context
import android.content.SharedPreferences
import app.event.AppContextHolder
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import config.AppConfig

/**
 * The member zone's saved copies: each loaded part is kept as JSON in a private preferences file,
 * so the zone can be shown offline.
 */
class MemberZoneDataSaver {

    fun getSharedPreferences(): SharedPreferences =
        AppContextHolder.appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getSavedJson(key: String): String? = getSharedPreferences().getString(key, null)

    fun saveJson(key: String, value: Any?) {
        getSharedPreferences().edit().putString(key, AppConfig.gson.toJson(value)).apply()
    }

    /** Null when [json] is null. */
    fun <T> fromJson(json: String?, type: Class<T>): T = AppConfig.gson.fromJson(json, type)

    fun getDisplaySettings(): VIPMemberDisplaySettings =
        fromJson(getSavedJson(KEY_DISPLAY_SETTINGS), VIPMemberDisplaySettings::class.java)

    companion object {
        const val PREFERENCES_NAME = "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata"
        const val KEY_DISPLAY_SETTINGS = "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings"
    }
}
