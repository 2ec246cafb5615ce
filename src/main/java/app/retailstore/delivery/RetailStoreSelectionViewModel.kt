package app.retailstore.delivery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import livedata.LiveEvent

/**
 * A view model exposing a list of [ListItem]s.
 *
 * @param application Android application instance
 */
class RetailStoreSelectionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Backed by a LiveEvent; outside the class only the read-only LiveData is exposed.
     */
    private val mutableItems = LiveEvent<List<ListItem<*>>>()
    internal val items: LiveData<List<ListItem<*>>> = mutableItems
    internal val suggestionList get() = mutableItems
}
