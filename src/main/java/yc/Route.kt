package yc

import kotlin.reflect.KClass

/**
 * A registered screen: its route key, its activity or fragment class, the class names of its
 * interceptors, its args class, and an activity's enter and exit animations (0 for none).
 */
data class Route(
    val key: String,
    val className: String,
    val isActivity: Boolean,
    val interceptors: List<String>,
    val argsClass: KClass<*>,
    val enterAnim: Int = 0,
    val exitAnim: Int = 0,
)
