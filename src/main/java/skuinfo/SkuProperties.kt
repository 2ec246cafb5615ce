package skuinfo

import kotlin.reflect.KClass

/**
 * A route's key with its interceptor class names and its args class.
 */
interface SkuProperties {
    fun getKey(): String
    fun getPropertyNames(): List<String>
    fun getArgsClass(): KClass<*>
}
