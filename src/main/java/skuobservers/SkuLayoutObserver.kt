package skuobservers

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import productsku.ProductSkuView
import skuoption.SkuOptionGroup
import skuviewmodel.SkuUiState

/**
 * Lays out the SKU picker from its view model: either the loading state (the progress bar
 * instead of the options while the SKUs load) or the SKU dimensions (one option group view per
 * dimension in the container, made once and then refreshed; a tap chooses through the view model).
 */
class SkuLayoutObserver private constructor(
    private val view: ProductSkuView,
    private val progressBar: ProgressBar?,
    private val skuPropertyLayout: LinearLayout?,
    private val optionViews: ArrayList<ProductSkuOptionView>?,
    private val container: LinearLayout?,
) : Observer<Any?> {

    constructor(view: ProductSkuView, progressBar: ProgressBar, skuPropertyLayout: LinearLayout) :
        this(view, progressBar, skuPropertyLayout, null, null)

    constructor(view: ProductSkuView, optionViews: ArrayList<ProductSkuOptionView>, container: LinearLayout) :
        this(view, null, null, optionViews, container)

    override fun onChanged(value: Any?) {
        if (progressBar != null && skuPropertyLayout != null) {
            val loading = (value as SkuUiState.Loading?)?.isLoading ?: false
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            skuPropertyLayout.visibility = if (loading) View.INVISIBLE else View.VISIBLE
            return
        }
        val groups = (value as List<*>?).orEmpty().filterIsInstance<SkuOptionGroup>()
        val views = optionViews ?: return
        groups.forEachIndexed { index, group ->
            val optionView = views.getOrNull(index) ?: ProductSkuOptionView(view.context).also {
                it.setOnOptionClick { item -> view.viewModel.select(index, item) }
                views.add(it)
                container?.addView(it)
            }
            optionView.setTitle(group.title)
            optionView.setItems(group.items)
        }
    }
}
