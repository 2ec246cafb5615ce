package app.routeargs

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * Cache of the static fromBundle(Bundle) methods of route argument classes, looked up by
 * reflection once per class.
 */
object RouteArgsMethods {
    val methodMap: MutableMap<KClass<*>, Method> = mutableMapOf()
    val methodSignature: Array<Class<*>> = arrayOf(Bundle::class.java)
}
