package o2olocation

import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import common.StoreLocation
import storetree.StoreTreeDialog

/**
 * Run when a city or area is picked in the store tree: closes the tree and has [fragment]'s list
 * load the stores of the pick (its id and type). [location] is the spot the list was measured from.
 */
class StoreTreeSelectCallback(
    val fragment: O2OLocationListFragment,
    val location: StoreLocation,
) : (Int, String?) -> Unit {

    override fun invoke(id: Int, type: String?) {
        StoreTreeDialog.dialog?.dismiss()
        fragment.viewModel.loadArea(id, type)
    }
}
