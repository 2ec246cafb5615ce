package livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that starts with a value, so observers and readers never see it unset.
 */
class NonNullLiveData<T : Any>(initial: T) : MutableLiveData<T>(initial)
