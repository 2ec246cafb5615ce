package app.brivanor.state

import android.content.Context
import android.content.SharedPreferences
import app.event.AppContextHolder
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import config.AppConfig
import java.io.File

/**
 * The member zone's saved copies: each loaded part is kept as JSON in a private preferences file,
 * so the zone can be shown offline; also the open-flow flag (whether the member should be taken
 * through filling in the member data) and the file of the last downloaded member card image.
 */
class BrivaNorDataSaver {

    fun getSharedPreferences(): SharedPreferences =
        AppContextHolder.appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getSavedJson(key: String): String? = getSharedPreferences().getString(key, null)

    fun read(key: String): String? = getSavedJson(key)

    fun saveJson(key: String, value: Any?) {
        getSharedPreferences().edit().putString(key, AppConfig.gson.toJson(value)).apply()
    }

    /** Null when [json] is null. */
    fun <T> fromJson(json: String?, type: Class<T>): T = AppConfig.gson.fromJson(json, type)

    fun <T> parse(json: String?, type: Class<T>): T = fromJson(json, type)

    /** Null before any were saved. */
    fun getDisplaySettings(): VIPMemberDisplaySettings? =
        fromJson(getSavedJson(KEY_DISPLAY_SETTINGS), VIPMemberDisplaySettings::class.java)

    /** The saved display settings (getDisplaySettings). */
    fun getData(): VIPMemberDisplaySettings? = getDisplaySettings()

    fun isOpenFlowRequired(): Boolean = getSharedPreferences().getBoolean(KEY_OPEN_FLOW, false)

    /** Records whether the open flow still has to be shown. */
    fun markOpenFlowShown(required: Boolean) {
        getSharedPreferences().edit().putBoolean(KEY_OPEN_FLOW, required).apply()
    }

    /** Where the member card image last downloaded is kept. */
    fun getCardFile(): File = File(AppContextHolder.appContext.filesDir, "membercard.png")

    companion object {
        const val PREFERENCES_NAME = "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata"
        const val KEY_DISPLAY_SETTINGS = "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings"
        const val KEY_OPEN_FLOW = "com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo"
    }
}
