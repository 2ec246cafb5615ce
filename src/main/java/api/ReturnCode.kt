package api

/**
 * Return codes the server sends in a response's ReturnCode field. Callers compare either the
 * entry itself (via [from]) or its name string, e.g. "API0001".
 */
enum class ReturnCode {
    /** Success. */
    API0001,
    API0002,
    API2001,
    API2002,
    API5001,
    API5002,
    API5003,
    API5004,
    API5009,

    /** A code this app does not know, or no code at all. */
    Unknown;

    companion object {
        /**
         * Matches [code] against the entry names exactly; null or any other text gives Unknown.
         */
        @JvmStatic
        fun from(code: String?): ReturnCode {
            return values().firstOrNull { it != Unknown && it.name == code } ?: Unknown
        }
    }
}
