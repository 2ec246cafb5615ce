package zg

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.ixrorix.IxroRixViewHolderData

/**
 * Applies one of the staff board view model's states to the list screen, chosen by [which]:
 * 0 refreshing, 1 rows, 2 empty view, 3 error message (a toast), 4 floating toolbox.
 */
class IxroRixObserver(private val fragment: IxroRixListFragment, private val which: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (which) {
            0 -> fragment.refreshLayout?.isRefreshing = value == true
            1 -> fragment.adapter.submitList(value as List<IxroRixViewHolderData>?)
            2 -> fragment.emptyView.isVisible = value == true
            3 -> (value as String?)?.let { Toast.makeText(fragment.context, it, Toast.LENGTH_SHORT).show() }
            else -> fragment.floatingToolbox.isVisible = value == true
        }
    }
}
