/*
 * Handles the result of a location permission request for the store address selection fragment. On
 * grant, if the fragment's hasLocationChecked flag is set, the flag is cleared and an indefinite
 * snackbar with an OK action is shown and stored on the fragment. A denial retries through the
 * supplied callback. Permanent denial and cancellation both call the fragment's
 * requestLocationAccess.
 */
package app.retailstore.delivery

import app.event.R
import app.permission.PermissionResult
import app.router.styleSnackbar
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class StoreLocationPermissionCallback(private val fragment: RetailStoreAddressSelectFragment) : PermissionHelper.PermissionCallback {

    override fun onGranted(permission: PermissionResult) {
        if (fragment.hasLocationChecked) {
            // The flag is cleared before the snackbar is built, so a later grant shows no second
            // snackbar until the flag is set again.
            fragment.hasLocationChecked = false
            val snackbar =
                Snackbar.make(
                    fragment.rootView,
                    R.string.location_permission_snackbar_allow_position_info,
                    Snackbar.LENGTH_INDEFINITE
                ).apply {
                    setAction(fragment.getString(R.string.ok), AddressSelectClickListener(fragment, 3))
                }
            snackbar.styleSnackbar()
            snackbar.show()
            fragment.snackbar = snackbar
        }
    }

    override fun onDenied(requestAgainInvokable: () -> Unit) {
        requestAgainInvokable.invoke()
    }

    override fun onPermanentlyDenied() {
        fragment.requestLocationAccess()
    }

    override fun onCancelled() {
        fragment.requestLocationAccess()
    }

    override fun onShowRationale(requestAgainInvokable: () -> Unit) {
        // Do nothing.
    }
}
