package app.lazy

/**
 * A setting of the shop build that is read once, on first use ([value]).
 */
class FeatureFlag<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
