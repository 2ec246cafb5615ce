package com.torlanix.popupad

/**
 * How a popup ad closes: by the user's close button, or by itself after a count-down.
 */
enum class CloseType(val value: String) {
    Manual("Manual"),
    CountDown("CountDown"),
    Unknown("");

    companion object {
        @JvmStatic
        fun from(value: String?): CloseType = values().firstOrNull { it.value.equals(value, ignoreCase = true) && it != Unknown } ?: Unknown
    }
}
