package com.torlanix.px

import android.content.Context
import api.ApiCallExecutor
import app.api.WebApiClient
import app.rx.BaseSubscriber
import cms.CmsPxEntry
import com.torlanix.data.model.welcome.RetailStoreChannelRoot
import com.torlanix.retrofit.TorlaNixApiClient
import location.LocationManager
import pxstore.PxStoreInfo
import rx.DisposableHolder
import settings.AppSettings

/**
 * The PX shop's tab kinds: the channel and page type of each tab entry, and where store selection
 * was entered from; built with a context, it loads the shop's retail-store channels (the services
 * the shop offers) and fetches the store's notice.
 */
class PxType() {

    private var context: Context? = null

    /** Built with a context by screens that fetch the store's notice or load the channels. */
    constructor(context: Context) : this() {
        this.context = context
    }

    /** Told when the shop's retail-store channels were loaded and saved. */
    fun interface LoadCallback {
        fun onChannelsLoaded(channels: List<CmsPxEntry>)
    }

    /**
     * Loads the shop's retail-store channels and saves them for LocationManager (as the welcome page
     * does; an empty list keeps the saved ones), then tells [callback]. The request is tracked in
     * [holder] so the screen can cancel it.
     */
    fun load(holder: DisposableHolder, callback: LoadCallback) {
        val disposable = ApiCallExecutor.execute(
            TorlaNixApiClient.instance.apiService.getRetailStoreChannelList(AppSettings.getShopId())
        ).subscribeWith(object : BaseSubscriber<RetailStoreChannelRoot>() {
            override fun onNext(value: RetailStoreChannelRoot) {
                val channels = value.Data.orEmpty()
                if (channels.isNotEmpty()) {
                    LocationManager.getInstance(context!!).setPxEntries(channels)
                }
                callback.onChannelsLoaded(channels)
            }
        })
        holder.disposables.add(disposable)
    }

    /**
     * Whether the saved channel entry [code] names is the retail-store page, whose tab picks a
     * store instead of showing a page.
     */
    fun hasRetailStore(code: String): Boolean =
        LocationManager.getInstance(context!!).items.any { it.code == code && PageType.from(it.pageType) == PageType.RetailStore }

    /**
     * Whether the member has chosen a store for the retail-store channel [code] already, so its
     * tab opens the store selection rather than the store prompt.
     */
    fun hasStores(code: String): Boolean = hasRetailStore(code) && LocationManager.getInstance(context!!).hasRetailStore()

    /** The store selection's finish action for the channel [code]: back to the page that opened it. */
    fun getStoreList(code: String): String = RetailStoreFlow.Action.Back.value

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
