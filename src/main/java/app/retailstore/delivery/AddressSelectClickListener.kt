/*
 * Handles clicks on the fragment's address selection controls. What happens depends on an action
 * code that is fixed when the listener is built.
 */
package app.retailstore.delivery

import android.view.View
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import com.torlanix.web.AddressBooksWebViewFragment
import navigation.ActivityLauncher

class AddressSelectClickListener(
    private val fragment: RetailStoreAddressSelectFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 opens the store list bottom sheet, and 1 opens the address book web view in Add mode
        // with no entry. 2 starts a GPS location request, and any other code launches an activity
        // with request code 1002.
        when (action) {
            0 -> {
                val dialogFragment: NyBottomSheetDialogFragment = RetailStoreListPopup()
                dialogFragment.show(fragment.childFragmentManager, "StoreListPopup")
            }
            1 -> fragment.openAddressBookWebView(AddressBooksWebViewFragment.AddressBookEditType.Add, null)
            2 -> {
                // Both flags are set before requestLocationAccess is called, so they are in place
                // while that call runs.
                fragment.locationViewModel.isGpsRequested = true
                fragment.hasLocationChecked = true
                fragment.requestLocationAccess()
            }
            else -> ActivityLauncher.launch(fragment.activity, 1002)
        }
    }
}
