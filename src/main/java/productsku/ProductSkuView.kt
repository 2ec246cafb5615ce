/*
 * A FrameLayout that inflates the product SKU layout into itself and holds the view model and
 * lifecycle owner. Listeners and observers in this package read these through the host view, for
 * example host.viewModel, and look up child views by id.
 */
package productsku

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.event.LayoutIds
import skuviewmodel.ProductSKUViewModel as ProductSkuViewModel

class ProductSkuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Both lateinit fields must be assigned before a click or an observer reads them, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProductSkuViewModel
    lateinit var lifecycleOwner: LifecycleOwner
    var addToCartCallback: RewardMyPointBinding? = null
    private var onAddToCartSuccess: (() -> Unit)? = null
    private var toast: Toast? = null

    init {

        val inflater = LayoutInflater.from(context)
        // Inflating with attachToRoot true makes the layout's views children of this view, so
        // findViewById on it finds them.
        inflater.inflate(LayoutIds.layout_product_sku, this, true)
    }

    fun reset() {
        // Does nothing when no callback is set.
        addToCartCallback?.clear()
    }

    fun setOnAddToCartSuccess(listener: () -> Unit) {
        onAddToCartSuccess = listener
    }
}
