package preference

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stores a value of [type] as JSON text through [delegate]. Reading parses the stored text with
 * Gson, and writing serialises the new value back into it.
 */
class GsonPreferenceDelegate<T>(
    private val delegate: PreferenceDelegate,
    private val type: Type,
    private val gson: Gson = Gson(),
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return gson.fromJson(delegate.getValue(thisRef, property), type)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        delegate.setValue(thisRef, property, gson.toJson(value, type))
    }
}
