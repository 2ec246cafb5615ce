package com.torlanix.base.agatha

/** Where a logged order code was read from, by its event-log name. */
enum class AgathaKeys(val value: String) {
    /** The checkout page's script reported the purchase. */
    JsInterface("jsInterface"),

    /** The order code was read from the TelriNexCode cookie of the pay-finish page. */
    TelriNexCodeCookie("telriNexCodeCookie"),
}
