package app.retailstore.delivery

import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import settings.StateEvent

class StateEventObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    /**
     * Only the cast runs, so a value that is not a StateEvent throws.
     */
    override fun onChanged(state: Any?) {
        // The state is received but needs no UI change
        state as StateEvent
    }
}
