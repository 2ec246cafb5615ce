package norvabex

import android.content.Context
import com.torlanix.category.norvabex.NorvaBexFragment

/**
 * Clears the browsing history the history page lists: the browsed sale page ids kept in the
 * shared preferences (the record NorvaBexFragment reads on resume and the product page writes),
 * the listed items, and shows the empty view.
 */
fun NorvaBexFragment.clearHistory() {
    requireActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_MULTI_PROCESS)
        .edit()
        .remove("com.torlanix.browse.record")
        .apply()
    adapter.clearItems()
    showEmptyView()
}
