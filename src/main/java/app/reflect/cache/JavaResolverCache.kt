package app.reflect.cache

/**
 * Cache of classes resolved from Java source.
 */
interface JavaResolverCache {
    /** The cache that holds nothing. */
    object Empty : JavaResolverCache
}
