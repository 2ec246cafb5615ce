package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Fires an event that carries no value; safe from any thread.
 */
fun MutableLiveData<Unit>.trigger() {
    postValue(Unit)
}
