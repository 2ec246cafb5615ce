/*
 * Groups boolean switches for a class together with optional links to other ClassFlags.
 */
package metadata.binary

/**
 * fallback and elseValue default to whatever parent is passed, so giving only parent fills all
 * three links.
 */
class ClassFlags(
    val allowNull: Boolean = true,
    val allowDefault: Boolean = true,
    val isExternal: Boolean = false,
    val isInline: Boolean = false,
    val isSynthetic: Boolean = false,
    val parent: ClassFlags? = null,
    val isFinal: Boolean = true,
    val fallback: ClassFlags? = parent,
    val elseValue: ClassFlags? = parent,
    val isLenient: Boolean = false
) {
    companion object {

        @JvmField
        val DEFAULT = ClassFlags(
            allowNull = false,
            allowDefault = false,
            isExternal = false,
            isInline = false,
            isSynthetic = false,
            parent = ClassFlags()
        )
    }
}
