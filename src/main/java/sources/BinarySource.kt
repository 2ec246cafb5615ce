package sources

import descriptors.SourceFileMarker

/**
 * Where a declaration read from a compiled binary, rather than from source, came from.
 */
interface BinarySource {
    /**
     * The source file behind the binary, or [SourceFileMarker.NO_SOURCE_FILE] when it is unknown.
     */
    val sourceFile: SourceFileMarker

    /**
     * Human-readable description of the binary, for messages.
     */
    fun describe(): String
}
