package translation

import android.content.Context

/**
 * The translation debug mode chosen in the settings' hidden options: 0 off, 1 string keys shown,
 * 2 untranslated strings marked, 3 layout overflow marked.
 */
class TranslationDebugHelper(context: Context) {

    private val preferences = context.getSharedPreferences("com.torlanix.translation.debug", Context.MODE_PRIVATE)

    var mode: Int
        get() = preferences.getInt("mode", 0)
        set(value) {
            preferences.edit().putInt("mode", value).commit()
        }
}
