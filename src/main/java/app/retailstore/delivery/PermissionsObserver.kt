/*
 * When an array of permission names is emitted, asks the fragment's permission helper to request
 * them. StoreLocationPermissionCallback receives the outcome.
 */
package app.retailstore.delivery

import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class PermissionsObserver(private val fragment: RetailStoreAddressSelectFragment)  : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // A null array is skipped, and a non-null one is spread into the vararg.
        it as Array<String>?
        if (it != null) {
            fragment.permissionHelper.apply {
                requestPermissions(fragment.requireActivity(), StoreLocationPermissionCallback(fragment), *it)
            }
        }
    }
}
