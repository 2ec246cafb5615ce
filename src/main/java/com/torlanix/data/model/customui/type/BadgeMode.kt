package com.torlanix.data.model.customui.type

/**
 * How a badge shows its count: the number, a dot, or not at all.
 */
enum class BadgeMode {
    Count,
    Dot,
    Disable
}
