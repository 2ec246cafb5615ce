package o2olocation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import common.StoreLocation
import storetree.StoreTreeDialog

/**
 * Run when a city or area is picked in the store tree: closes the tree and hands the pick (its id
 * and type) with the spot the list is measured from to [fragment]'s fragment manager as the
 * result [RESULT_KEY].
 */
class StoreTreeSelectCallback(
    val fragment: Fragment,
    val location: StoreLocation,
) : (Int, String?) -> Unit {

    override fun invoke(id: Int, type: String?) {
        StoreTreeDialog.dialog?.dismiss()
        fragment.parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(
                "id" to id,
                "type" to type,
                "latitude" to location.latitude,
                "longitude" to location.longitude,
            )
        )
    }

    companion object {
        const val RESULT_KEY = "o2olocation.store_tree_selection"
    }
}
