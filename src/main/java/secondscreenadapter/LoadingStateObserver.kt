package secondscreenadapter

import androidx.lifecycle.Observer
import com.torlanix.product.secondscreen.ProductSecondScreenFragment

/**
 * Follows the product page's loading state: the description's zoom button works only while
 * nothing is loading.
 */
class LoadingStateObserver(private val fragment: ProductSecondScreenFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.webviewZoomButton.isEnabled = !value
    }
}
