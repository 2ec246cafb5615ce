/*
 * Takes FlagEvent values without changing the UI in either state.
 */
package app.retailstore.delivery

import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import settings.FlagEvent

class BooleanFlagObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    override fun onChanged(isVisible: Any?) {
        // A value that is not a FlagEvent, null included, makes this cast throw.
        isVisible as FlagEvent
        // Neither state currently needs a UI change
        if (isVisible.value) {
        } else {
        }
    }
}
