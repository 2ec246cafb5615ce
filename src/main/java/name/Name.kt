package name

/**
 * A single identifier, such as one segment of a package or class name.
 */
data class Name(private val identifier: String)
