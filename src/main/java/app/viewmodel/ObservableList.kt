package app.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * A list held as LiveData: it starts with [initial] and observers get each list that replaces it.
 */
class ObservableList<T>(initial: T) : MutableLiveData<T>(initial)
