package naming

/**
 * Fully qualified name of a class or package.
 */
interface FqName {
    /** The enclosing package's name: this name without its last segment. */
    fun parent(): FqName
}
