package com.torlanix.data.model.customui.type

/**
 * Layout of a custom UI page; BottomBarCenterPop pops the middle bottom bar icon out.
 */
enum class CustomUILayoutType {
    BottomBarCenterPop;

    companion object {
        /** The layout with this name, or null if none matches. */
        fun from(value: String?): CustomUILayoutType? = values().firstOrNull { it.name == value }
    }
}
