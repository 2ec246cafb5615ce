/*
 * Hides the fragment's address book list when the emitted list is empty, and shows it otherwise.
 */
package app.retailstore.delivery

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class AddressBooksVisibilityObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // A value that is not a List, or null, makes this cast throw.
        it as List<*>
        fragment.addressBooksRecyclerView.visibility = if(it.isEmpty()) View.GONE else View.VISIBLE
    }
}
