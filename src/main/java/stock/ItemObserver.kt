package stock

import androidx.lifecycle.Observer
import com.torlanix.trace.backinstock.BackInStockFragment

/**
 * Watches one of the back-in-stock page's switches: [kind] 0 is the error switch (a failed load
 * shows the empty view without its button), 1 the loading switch (the progress bar).
 */
class ItemObserver(private val fragment: BackInStockFragment, private val kind: Int) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (kind == 0) {
            if (value) {
                fragment.setLoadingVisible(false)
                fragment.setEmptyViewVisible(false)
            }
        } else {
            fragment.setLoadingVisible(value)
        }
    }
}
