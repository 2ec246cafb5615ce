/*
 * Wraps a BinaryClass as a BinarySource, naming it by its fully qualified class id and reporting
 * no source file.
 */
package metadata.binary

import descriptors.SourceFileMarker
import entries.Entry
import sources.AbiStability
import sources.BinarySource
import storage.Storage

class BinaryClassSource(
    val binaryClass: BinaryClass,
    reason: Storage<Entry>?,
    location: Boolean,
    compatibility: AbiStability
) : BinarySource {
    /**
     * A class id whose fq name is a.b.C yields Class 'a.b.C'.
     */
    override fun describe(): String {
        return "Class '${binaryClass.classId.asFqName().asString()}'"
    }

    override val sourceFile: SourceFileMarker
        get() = SourceFileMarker.NO_SOURCE_FILE

    override fun toString(): String {
        // Prints the simple name BinaryClassSource, then the wrapped class's own toString.
        return "${BinaryClassSource::class.java.simpleName}: $binaryClass"
    }
}
