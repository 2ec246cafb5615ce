/*
 * Prepends a prefix to a class's simple name: "tag_" with String gives "tag_String".
 */
package app.event

fun prefixWithSimpleName(clazz: Class<*>, prefix: String) = "$prefix${clazz.kotlin.simpleName}"
