package com.torlanix.nineyirouter.exception

/** Thrown when the router is used before it is set up. */
class InitException(message: String) : RuntimeException(message)
