package com.torlanix

import app.event.BlurNotifyEvent
import app.event.ForceLogoutEvent
import app.event.ScreenState
import app.event.ScreenshotRequestEvent
import app.event.ShopClosedEvent
import livedata.LiveEvent

/**
 * State of the main screen's startup checks (app status, force login, announcements, coupons,
 * popup ad, VIP display setting, pending-order reminder). Each check sets its flag once it has
 * answered; the overlays the checks ask for are queued with [enqueue] and handed to their events by
 * [refresh] only when every check has answered, in [AppState] order, so that the dialogs do not
 * appear while the screen is still loading. A closed shop shows alone. With nothing queued, the
 * screen state tells listeners (the pending-order reminder) that the screen is free.
 */
class MainViewModel {

    /**
     * The overlays the main screen can show, in the order they are shown.
     */
    enum class AppState {
        AppDisable,
        ForceLogin,
        Announcement,
        ForceLogout,
        CouponShare,
        PopupAd,
        VipMember,
        TelriNex
    }

    @JvmField var announcementLoaded: Boolean = false
    @JvmField var appStatusLoaded: Boolean = false
    @JvmField var forceLoginChecked: Boolean = false
    @JvmField var telriNexReminderChecked: Boolean = false
    @JvmField var couponChecked: Boolean = false
    @JvmField var popupAdLoaded: Boolean = false
    @JvmField var vipSettingLoaded: Boolean = false

    val appDisableEvent = lazy { LiveEvent<Any>() }
    val forceLoginEvent = lazy { LiveEvent<Any>() }
    val announcementEvent = lazy { LiveEvent<Any>() }
    val forceLogoutEvent = lazy { LiveEvent<Any>() }
    val couponShareEvent = lazy { LiveEvent<Any>() }
    val popupAdEvent = lazy { LiveEvent<Any>() }
    val vipMemberEvent = lazy { LiveEvent<Any>() }
    val screenState = lazy { LiveEvent<ScreenState>() }

    private val queue = ArrayList<Pair<AppState, Any?>>()

    /**
     * Queues an overlay. The payload is what its event carries; without one, the event's default
     * payload is built when it is shown.
     */
    @JvmOverloads
    fun enqueue(state: AppState, payload: Any? = null) {
        queue.add(state to payload)
    }

    val allChecked: Boolean
        get() = announcementLoaded && appStatusLoaded && forceLoginChecked && telriNexReminderChecked &&
            couponChecked && popupAdLoaded && vipSettingLoaded

    /**
     * Once every check has answered, shows what is queued (a closed shop alone) and empties the
     * queue; with nothing queued, signals the free screen.
     */
    fun refresh() {
        if (!allChecked) return
        if (queue.isEmpty()) {
            screenState.value.setValue(ScreenState)
            return
        }
        val items = queue.sortedBy { it.first.ordinal }
        queue.clear()
        val shown = if (items.first().first == AppState.AppDisable) items.take(1) else items
        for ((state, payload) in shown) {
            when (state) {
                AppState.AppDisable -> appDisableEvent.value.setValue(payload ?: ShopClosedEvent())
                AppState.ForceLogin -> forceLoginEvent.value.setValue(payload ?: BlurNotifyEvent())
                AppState.Announcement -> if (payload != null) announcementEvent.value.setValue(payload)
                AppState.ForceLogout -> forceLogoutEvent.value.setValue(payload ?: ForceLogoutEvent(forceLogoutMessage))
                AppState.CouponShare -> if (payload != null) couponShareEvent.value.setValue(payload)
                AppState.PopupAd -> if (payload != null) popupAdEvent.value.setValue(payload)
                AppState.VipMember -> vipMemberEvent.value.setValue(payload ?: ScreenshotRequestEvent())
                // The reminder shows itself once its turn comes: the screen state tells it so.
                AppState.TelriNex -> screenState.value.setValue(ScreenState)
            }
        }
    }

    companion object {
        /**
         * Message of the forced logout the current app version triggers; set by the main screen's
         * version check.
         */
        @JvmStatic
        var forceLogoutMessage: String? = null
    }
}
