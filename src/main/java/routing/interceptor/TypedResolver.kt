package routing.interceptor

import kotlin.reflect.KClass

/** A resolver that names the type of param it resolves; the router keeps String resolvers first. */
interface TypedResolver {
    val type: KClass<*>
}
