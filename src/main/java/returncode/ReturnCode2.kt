package returncode

/**
 * Return codes the server sends in a response's returnCode field. Callers compare either the
 * entry itself (via [from]) or its name string, e.g. "API0001".
 */
enum class ReturnCode2 {
    /** Success. */
    API0001,
    API0002,
    API0003,
    API0009,
    API5101,

    /** A code this app does not know, or no code at all. */
    Unknown;

    companion object {
        /**
         * Matches [code] against the entry names exactly; null or any other text gives Unknown.
         */
        @JvmStatic
        fun from(code: String?): ReturnCode2 {
            return values().firstOrNull { it != Unknown && it.name == code } ?: Unknown
        }
    }
}
