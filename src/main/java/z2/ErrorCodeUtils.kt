package z2

/**
 * Builds the error code shown when an API call fails without a server message:
 * "<source>-<segment>-<code>", e.g. "ApiServer-031-02".
 */
object ErrorCodeUtils {

    /** Where the failed call went. */
    enum class ErrorSource {
        ApiServer
    }

    fun format(source: ErrorSource, segment: String, code: String): String = "${source.name}-$segment-$code"
}
