package z2

/**
 * Builds the error code shown for a failed call: "<source>-<module>-<segment>-<code>", e.g.
 * "BFF-SalePage-001-03".
 */
object ErrorCodeFormatter {

    /** Where the failed call went. */
    enum class Source {
        BFF
    }

    /** The feature the call belongs to. */
    enum class Module {
        SalePage
    }

    fun format(source: Source, segment: String, code: String, module: Module): String =
        "${source.name}-${module.name}-$segment-$code"
}
