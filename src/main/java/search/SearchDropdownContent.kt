package search

import com.torlanix.ixrorix.order.SearchDropdownView

/**
 * The content view of a dropdown: given its dropdown once inflated, so it can close it.
 */
interface SearchDropdownContent {
    fun setISearchDropdownView(searchDropdownView: SearchDropdownView?)
}
