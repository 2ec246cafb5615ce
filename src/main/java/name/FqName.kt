package name

/**
 * A dot-separated fully qualified name, such as "kotlin.collections.List". The empty string is
 * the root package.
 */
data class FqName(private val fqName: String) {

    val isRoot: Boolean
        get() = fqName.isEmpty()

    fun asString(): String = fqName
}
