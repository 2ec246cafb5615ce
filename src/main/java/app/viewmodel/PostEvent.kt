package app.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Posts an event that carries no data from any thread: the value becomes null on the main thread,
 * so each observer is told once (the background counterpart of [LiveEventNotifier.call]).
 */
fun <T> MutableLiveData<T>.postEvent() {
    @Suppress("UNCHECKED_CAST")
    (this as MutableLiveData<T?>).postValue(null)
}
