package app.update

import android.content.Context
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * What the last app update check found: the newest version, when it was checked (ms) and whether
 * it is newer than the running app. The settings list shows its update entry while [hasUpdate].
 */
class UpdateCheckSetting private constructor(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmField
    val latestVersionDelegate: ReadOnlyProperty<UpdateCheckSetting, String> =
        ReadOnlyProperty { _, _ -> prefs.getString("latestVersion", "").orEmpty() }

    @JvmField
    val checkTimeDelegate: ReadOnlyProperty<UpdateCheckSetting, Long> =
        ReadOnlyProperty { _, _ -> prefs.getLong("checkTime", 0L) }

    @JvmField
    val hasUpdateDelegate: ReadOnlyProperty<UpdateCheckSetting, Boolean> =
        ReadOnlyProperty { _, _ -> prefs.getBoolean("hasUpdate", false) }

    val latestVersion: String by latestVersionDelegate

    val checkTime: Long by checkTimeDelegate

    val hasUpdate: Boolean by hasUpdateDelegate

    companion object {
        private const val PREFS_NAME = "com.torlanix.update.check"

        /** The delegated properties, in declaration order: latestVersion, checkTime, hasUpdate. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            UpdateCheckSetting::latestVersion,
            UpdateCheckSetting::checkTime,
            UpdateCheckSetting::hasUpdate,
        )

        @Volatile
        private var instance: UpdateCheckSetting? = null

        fun getInstance(context: Context): UpdateCheckSetting =
            instance ?: synchronized(this) {
                instance ?: UpdateCheckSetting(context).also { instance = it }
            }
    }
}
