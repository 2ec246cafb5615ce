package com.torlanix.base.retrofit

/**
 * A server answer that is not a success: [displayCode] is the code the error page shows to the
 * user (the answer's return code), so support can tell which call failed.
 */
class DisplayCodeException(val displayCode: String, message: String? = null) :
    Exception(message ?: "display code $displayCode") {

    /** The code the offline page prints; the same as [displayCode]. */
    val errorCode: String
        get() = displayCode
}
