package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData of [transform] applied to each value of this one; values that are null, or that
 * [transform] turns into null, are skipped, so observers keep the last non-null result.
 */
fun <X, Y> LiveData<X>.mapNotNull(transform: (X) -> Y?): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { x -> if (x != null) transform(x)?.let { result.value = it } }
    return result
}
