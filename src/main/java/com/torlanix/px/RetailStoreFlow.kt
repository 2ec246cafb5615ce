package com.torlanix.px

/** How a retail store screen ends: [Action.Back] goes back to the screen that opened it. */
object RetailStoreFlow {
    enum class Action(val value: String) {
        Back("Back")
    }
}
