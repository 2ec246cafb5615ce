package lazyvalue

/**
 * A value worked out on first read and kept (the Kotlin [Lazy], synchronized); Java reads it with
 * getValue(), Kotlin with `.value` or as a delegate (`by lazyValue { ... }`).
 */
interface LazyValue<out T> : Lazy<T>

private class SynchronizedLazyValue<out T>(initializer: () -> T) : LazyValue<T> {
    private val lazy = lazy(initializer)
    override val value: T get() = lazy.value
    override fun isInitialized(): Boolean = lazy.isInitialized()
}

/**
 * A [LazyValue] that runs [initializer] on its first read. The initializer may be an untyped view
 * lookup (`() -> Any?`); its result is taken as the [T] the caller declares.
 */
@Suppress("UNCHECKED_CAST")
fun <T> lazyValue(initializer: () -> Any?): LazyValue<T> = SynchronizedLazyValue { initializer() as T }
