/*
 * Ties a PackageFragment to the SourceElement contract while reporting no source file.
 */
package metadata.binary

import descriptors.SourceElement
import descriptors.SourceFileMarker
import fragment.PackageFragment

class PackagePartSource(
    val packageFragment: PackageFragment
) : SourceElement {
override fun getSourceFile(): SourceFileMarker = SourceFileMarker.NO_SOURCE_FILE

    /**
     * Shows the fragment followed by the keys of its package-part map.
     */
    override fun toString() = "$packageFragment: ${packageFragment.getPackageParts().keys}"
}
