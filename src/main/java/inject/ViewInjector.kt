package inject

/**
 * Supplies views with their dependencies: an injector registered for a view type runs on each
 * view of that type that asks for injection; a type with no injector needs none.
 */
object ViewInjector {

    private val injectors = HashMap<Class<*>, (Any) -> Unit>()

    /** Registers how views of [type] get their dependencies. */
    @JvmStatic
    fun <T : Any> register(type: Class<T>, injector: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        injectors[type] = injector as (Any) -> Unit
    }

    /** Injects [view] as a view of [type]. */
    @JvmStatic
    fun <T : Any> inject(view: T, type: Class<in T>) {
        injectors[type]?.invoke(view)
    }
}
