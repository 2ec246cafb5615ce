/*
 * Shows the message carried by each ShowErrorToast as a short toast.
 */
package app.retailstore.delivery

import android.widget.Toast
import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class ErrorToastObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // Any other value, or null, makes this cast throw.
        it as ShowErrorToast
        Toast.makeText(fragment.context, it.message, Toast.LENGTH_SHORT).show()
    }
}
