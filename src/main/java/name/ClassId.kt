package name

/**
 * Identifies a class by its package and its name relative to that package; a nested class's
 * relative name holds its outer classes, as in "Outer.Inner".
 */
data class ClassId(
    val packageFqName: FqName,
    val relativeClassName: FqName
) {
    /**
     * The package and relative name joined with a dot, or just the relative name in the root
     * package.
     */
    fun asFqName(): FqName =
        if (packageFqName.isRoot) relativeClassName
        else FqName(packageFqName.asString() + "." + relativeClassName.asString())
}
