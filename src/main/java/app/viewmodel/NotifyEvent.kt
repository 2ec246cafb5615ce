package app.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Sends the event's current value to its observers again (on the main thread), telling them that
 * what it stands for has changed.
 */
fun <T> MutableLiveData<T>.notifyEvent() {
    value = value
}
