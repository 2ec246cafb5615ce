package errorcode

import java.util.regex.Pattern

/**
 * Splits an error code built by z2.ErrorCodeFormatter ("<source>-<module>-<segment>-<code>", e.g.
 * "BFF-SalePage-001-03"): group 1 is the source, group 2 the module and segment, group 3 the code.
 */
object ErrorCodeParser {

    @JvmField
    val pattern: Pattern = Pattern.compile("^([^-]+)-([^-]+-[^-]+)-([^-]+)$")
}
