package com.torlanix.base.agatha

/** Where a logged page event comes from, by its event-log name. */
enum class AgathaEvent(val value: String) {
    Webview("webview"),
}
