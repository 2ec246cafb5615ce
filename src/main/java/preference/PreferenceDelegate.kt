package preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads and writes one string entry of [prefs] under [key]. A missing entry reads as
 * [defaultValue]; writes are applied asynchronously.
 */
class PreferenceDelegate(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: String,
) : ReadWriteProperty<Any?, String> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String {
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
