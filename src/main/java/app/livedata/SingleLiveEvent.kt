package app.livedata

import livedata.LiveEvent

/**
 * The one-off event LiveData under the name the retail-store delivery view model uses: each value
 * reaches each observer at most once (see [LiveEvent]).
 */
typealias SingleLiveEvent<T> = LiveEvent<T>
