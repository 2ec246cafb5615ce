package searchpage

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.search.SearchPageFragment
import searchdata.CouponRepository

/**
 * Draws the search page's view model streams: kind 0 the loading flag (the progress bar), kind 1
 * the list rows (the adapter).
 */
class SearchObserver(private val fragment: SearchPageFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                fragment.progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val rows = value as List<CouponRepository<*>>
                fragment.adapter.items = ArrayList<CouponRepository<*>>(rows)
                fragment.adapter.notifyDataSetChanged()
            }
        }
    }
}
