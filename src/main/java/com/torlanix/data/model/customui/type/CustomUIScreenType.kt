package com.torlanix.data.model.customui.type

/**
 * Screen a custom UI configuration belongs to; value is the server's name.
 */
enum class CustomUIScreenType(val value: String) {
    Home("Home"),
    SideBar("SideBar");

    companion object {
        /** The screen type with this value, or null if none matches. */
        fun from(value: String?): CustomUIScreenType? = values().firstOrNull { it.value == value }
    }
}
