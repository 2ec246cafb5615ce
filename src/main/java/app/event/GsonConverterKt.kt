/*
 * Converts an object to another type by a JSON round trip through this Gson instance.
 */
package app.event

import com.google.gson.Gson

fun <T> Gson.convert(
    target: Any?,
    clazz: Class<T>,
    description: String,
): T {
    return fromJson(toJson(target), clazz)
}
