/*
 * Looks up class names inside a package by its fq name; EmptyPackageClassNames answers every query
 * with an empty list.
 */
package metadata.binary

interface PackageClassNames {
    fun findClassNames(packageFqName: String): List<String>

    object EmptyPackageClassNames : PackageClassNames {
        override fun findClassNames(packageFqName: String): List<String> = emptyList()
    }
}
