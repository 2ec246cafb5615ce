package com.torlanix.brivanor.v2.loyaltypoint

/**
 * An API answer with a failing return code; the message is the server's.
 */
class ApiErrorException(message: String?) : Exception(message)
