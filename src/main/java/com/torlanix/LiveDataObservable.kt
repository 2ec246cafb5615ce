package com.torlanix

import app.rx.BaseSubscriber
import app.event.PopupAdEvent
import com.torlanix.popupad.PopupAdWrapper
import popup.PopupAdPreferences
import java.util.Calendar

/**
 * The main screen's popup-ad check: an ad with an image is queued while it may still show today.
 * A changed ad (new update time) or a new day restores its showings per day. Either way the check
 * is then done.
 */
class LiveDataObservable(private val activity: MainActivity) : BaseSubscriber<Any>() {

    override fun onNext(value: Any) {
        val wrapper = value as PopupAdWrapper
        val vm = activity.viewState!!
        if (wrapper.imageUrl.isNotEmpty()) {
            val prefs = PopupAdPreferences.getInstance(activity)
            if (wrapper.updateTimestamp != prefs.updateTimeStamp || !isToday(prefs.lastShowTime)) {
                prefs.displayCount = wrapper.displayFrequencyPerDay
            }
            if (prefs.displayCount > 0) {
                vm.enqueue(MainViewModel.AppState.PopupAd, PopupAdEvent(wrapper))
            }
        }
        vm.popupAdLoaded = true
        vm.refresh()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        val vm = activity.viewState ?: return
        vm.popupAdLoaded = true
        vm.refresh()
    }

    private fun isToday(time: Long): Boolean {
        if (time == 0L) return false
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
