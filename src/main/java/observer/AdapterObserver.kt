package observer

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.trace.backinstock.BackInStockFragment
import stock.BackInStockAdapter
import stock.ProductItem

/**
 * Puts each loaded back-in-stock list into the page's adapter; an empty list shows the empty view
 * with its button instead.
 */
class AdapterObserver(
    private val fragment: BackInStockFragment,
    private val adapter: BackInStockAdapter,
) : Observer<List<ProductItem>> {

    override fun onChanged(value: List<ProductItem>) {
        fragment.setLoadingVisible(false)
        adapter.setItems(value)
        if (value.isEmpty()) {
            fragment.setEmptyViewVisible(true)
        } else {
            fragment.binding!!.emptyView.visibility = View.GONE
        }
    }
}
