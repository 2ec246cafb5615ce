package fragment

import metadata.binary.BinaryClass

/**
 * A package, or a part of one, loaded from compiled classes.
 */
interface PackageFragment {
    /**
     * The compiled parts of this package, keyed by their internal class name.
     */
    fun getPackageParts(): Map<String, BinaryClass>
}
