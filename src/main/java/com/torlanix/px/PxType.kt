package com.torlanix.px

import android.content.Context
import app.api.WebApiClient
import pxstore.PxStoreInfo
import settings.AppSettings

/**
 * The PX shop's tab kinds: the channel and page type of each tab entry, and where store selection
 * was entered from.
 */
class PxType() {

    /** Built with a context by screens that fetch the store's notice. */
    constructor(context: Context) : this()

    /** The notice the shop shows on its retail-store pages; null when the reply has none. */
    suspend fun fetchRetailStoreInfo(): PxStoreInfo? = WebApiClient.getRetailStorePageInfo(AppSettings.getShopId()).Data

    /** A tab's channel, as named by the entry's channel value string. */
    enum class Channel(val value: String) {
        Home("Home"),
        RetailStore("RetailStore"),
        UnKnown("Unknown");

        companion object {
            /** Null or any value no channel has gives [UnKnown]. */
            @JvmStatic
            fun fromValue(value: String?): Channel =
                values().firstOrNull { it != UnKnown && it.value == value } ?: UnKnown
        }
    }

    /**
     * Which page a tab shows, as named by the entry's page type (or service type) string; other
     * pages are [UnKnown].
     */
    enum class PageType(val value: String) {
        Home("Home"),
        RetailStore("RetailStore"),
        UnKnown("Unknown");

        companion object {
            /** Null or any value no page type has gives [UnKnown]. */
            @JvmStatic
            fun from(value: String?): PageType =
                values().firstOrNull { it != UnKnown && it.value == value } ?: UnKnown
        }
    }

    /** Where the retail store selection was entered from; its value goes with the route. */
    enum class EntryFrom(val value: String) {
        Back("Back")
    }
}
