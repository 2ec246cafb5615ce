package com.torlanix.px

/**
 * How a retail store screen is left when it finishes.
 */
object PxNavigation {

    /** The finish action sent with the retail store selection route. */
    enum class BackMode(val value: String) {
        /** Go back to the screen that opened it. */
        Back("Back")
    }
}
