package observers

import androidx.lifecycle.Observer
import com.torlanix.product.ProductPageActivity

/**
 * Watches the login state on a product page that shows the price hint: after the first value,
 * each change reloads the sale page, so the prices and hint of the member now signed in (or of a
 * guest) show.
 */
class CmsStaffObserver(private val activity: ProductPageActivity) : Observer<Boolean> {

    private var lastState: Boolean? = null

    override fun onChanged(value: Boolean) {
        val previous = lastState
        lastState = value
        if (previous != null && previous != value) {
            activity.loadSalePageByKind()
        }
    }
}
