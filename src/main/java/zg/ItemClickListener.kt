package zg

import app.ixrorix.model.IxroRixFilter

/**
 * Told which staff board filter option (category, brand or height) was chosen.
 */
interface ItemClickListener {
    fun onItemClick(filter: IxroRixFilter)
}
