package listener

import app.ixrorix.model.IxroRixFilter

/**
 * Told which staff board filter option was tapped in a filter layout.
 */
interface ItemClickListener {
    fun onFilterClick(filter: IxroRixFilter)
}
