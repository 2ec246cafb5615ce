package name

/**
 * A single identifier, such as one segment of a package or class name. Two names are equal when
 * their text is equal.
 */
data class Name(private val identifier: String) {
    fun asString(): String = identifier

    override fun toString(): String = identifier
}
