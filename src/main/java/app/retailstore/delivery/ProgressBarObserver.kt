/*
 * Shows or hides the fragment's progress bar according to the shouldShow flag of each
 * ShowProgressBar event.
 */
package app.retailstore.delivery

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class ProgressBarObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    override fun onChanged(shouldShow: Any?) {
        // Other types, or null, make this cast throw.
        shouldShow as ShowProgressBar
        fragment.progressBar.visibility = if (shouldShow.shouldShow) View.VISIBLE else View.GONE
    }
}
