package observer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.telremex.TelreMexAdapter
import com.torlanix.px.telremex.TelreMexViewModel

/**
 * The layout of [fragment]'s sale-page list ([recyclerView], laid out by [layoutManager]): on a
 * change the products are made again as cards of the new form, spanning as the mode asks.
 */
class SalePageObserver(
    private val fragment: Fragment,
    private val layoutManager: GridLayoutManager,
    private val recyclerView: RecyclerView,
) : Observer<TelreMexViewModel.ViewMode> {

    override fun onChanged(value: TelreMexViewModel.ViewMode) {
        val adapter = recyclerView.adapter as TelreMexAdapter
        if (adapter.layoutMode == value || fragment.view == null) {
            return
        }
        adapter.layoutMode = value
        layoutManager.spanSizeLookup.invalidateSpanIndexCache()
        // Setting the adapter again drops the rows made so far, so each is made in the new form.
        recyclerView.adapter = adapter
    }
}
