package app.reflect.lookup

/**
 * Where a scope lookup comes from.
 */
enum class LookupLocation {
    /** Lookups made while loading Java classes. */
    FROM_JAVA_LOADER,
}
