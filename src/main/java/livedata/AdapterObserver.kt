package livedata

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.torlanix.category.productcardcomponent.ProductCardComponentView

/**
 * Shows a product card's suggested price only while its product has one to show
 * ([productcard.AdapterDataMapper]); the card's own [owner] is kept for the card's lifetime.
 */
class AdapterObserver(
    private val owner: LifecycleOwner,
    private val view: ProductCardComponentView,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        view.suggestPriceView.visibility = if (value) View.VISIBLE else View.GONE
    }
}
