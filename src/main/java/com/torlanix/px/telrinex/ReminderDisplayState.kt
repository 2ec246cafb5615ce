package com.torlanix.px.telrinex

/**
 * How the pending-order reminder shows: the expanded panel, the one-line collapsed panel, or not
 * at all. value is what LocationManager stores as the member's chosen mode.
 */
enum class ReminderDisplayState(val value: String) {
    Expand("Expand"),
    Collapse("Collapse"),
    Dismiss("Dismiss")
}
