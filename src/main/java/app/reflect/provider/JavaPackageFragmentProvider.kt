package app.reflect.provider

import app.reflect.structure.JavaClass
import descriptors.ClassDescriptor
import naming.FqName
import naming.Name

/**
 * Gives the fragments of a Java package, whose scopes find the package's classes.
 */
interface JavaPackageFragmentProvider {
    fun getPackageFragment(fqName: FqName): Collection<PackageFragment>

    /** Part of a package, with its member scope. */
    interface PackageFragment {
        val scope: PackageScope
    }

    /** Package scope; javaScope holds the members read from Java classes. */
    interface PackageScope {
        val javaScope: JavaPackageScope
    }

    /** Members of a package read from Java classes. */
    interface JavaPackageScope {
        /** The descriptor of javaClass (named name) in this package, or null if it has none. */
        fun findClass(name: Name, javaClass: JavaClass): ClassDescriptor?
    }
}
