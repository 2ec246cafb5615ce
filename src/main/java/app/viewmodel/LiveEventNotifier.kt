package app.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Fires an event that carries no data: sets the event's value to null, so each observer is told
 * once that the thing happened (an address-book row tapped, the enter key pressed).
 */
object LiveEventNotifier {

    @JvmStatic
    fun <T> call(event: MutableLiveData<T>) {
        @Suppress("UNCHECKED_CAST")
        (event as MutableLiveData<T?>).value = null
    }

    @JvmStatic
    fun <T> trigger(event: MutableLiveData<T>) = call(event)
}
