package popup

import android.content.Context
import android.content.SharedPreferences

/**
 * What the app remembers of the popup ad: the update time of the ad last shown, how many more
 * times it may show today and when it was last shown
 * ("com.torlanix.shareprefs.popup.ad.last.show.time").
 */
class PopupAdPreferences private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.shareprefs.popup.ad", Context.MODE_PRIVATE)

    fun getPreferences(): SharedPreferences = preferences

    var updateTimeStamp: String?
        get() = preferences.getString(KEY_UPDATE_TIME_STAMP, null)
        set(value) {
            preferences.edit().putString(KEY_UPDATE_TIME_STAMP, value).commit()
        }

    var displayCount: Int
        get() = preferences.getInt(KEY_DISPLAY_COUNT, 0)
        set(value) {
            preferences.edit().putInt(KEY_DISPLAY_COUNT, value).commit()
        }

    val lastShowTime: Long
        get() = preferences.getLong(KEY_LAST_SHOW_TIME, 0L)

    companion object {
        const val KEY_UPDATE_TIME_STAMP = "com.torlanix.shareprefs.popup.ad.update.time.stamp"
        const val KEY_DISPLAY_COUNT = "com.torlanix.shareprefs.popup.ad.display.count"
        const val KEY_LAST_SHOW_TIME = "com.torlanix.shareprefs.popup.ad.last.show.time"

        @Volatile
        private var instance: PopupAdPreferences? = null

        @JvmStatic
        fun getInstance(context: Context): PopupAdPreferences =
            instance ?: synchronized(this) {
                instance ?: PopupAdPreferences(context.applicationContext).also { instance = it }
            }
    }
}
