package com.torlanix.data.model.customui.type

/**
 * Page of a custom UI screen; value is the server's name.
 */
enum class CustomUIPageType(val value: String) {
    Header("Header"),
    Footer("Footer"),
    FrequentlyUsed("FrequentlyUsed")
}
