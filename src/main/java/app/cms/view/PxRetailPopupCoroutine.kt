/*
 * Shows the retail store popup at most once per expiry period; it needs non-null, enabled store
 * info and an expired last-shown time stored in the location preferences.
 */
package app.cms.view

import androidx.appcompat.app.AlertDialog

import com.torlanix.cms.CustomPageFragment

import location.LocationManager
import pxstore.PxStoreInfo
import app.event.StringRes2
import timeutil.isExpired

fun CustomPageFragment.showPxRetailPopup(storeInfo: PxStoreInfo?) {
    // Runs before any check, so it is called even when storeInfo is null.
    onRetailStoreInfoLoaded()
    if (storeInfo != null) {
        val locationManager = LocationManager.getInstance(requireContext())
        if (storeInfo.isEnabled) {
            val lastPopupTime = locationManager.sharedPreferences().getLong("com.torlanix.shareprefs.px.retail.store.page.popup.time", 0L)
            // A stored 0 means no popup time has been recorded yet, and it is passed to isExpired
            // as null.
            if ((if (lastPopupTime == 0L) null else lastPopupTime).isExpired()) {
                val popupTime = System.currentTimeMillis()
                // The time is saved synchronously with commit before the dialog shows, so
                // dismissing the dialog still counts as shown.
                locationManager.sharedPreferences().edit().putLong("com.torlanix.shareprefs.px.retail.store.page.popup.time", popupTime).commit()
                val popupDialog = AlertDialog.Builder(requireContext()).apply {
                    setTitle(storeInfo.title)
                    setMessage(storeInfo.message)
                    // A null click listener only closes the dialog.
                    setPositiveButton(requireContext().getString(StringRes2.dialog_i_know), null)
                }
                popupDialog.show()
            }
        }
    }
}
