package app.event

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * The no-network alert over the offline page, shown as soon as it is created; its button closes
 * it and runs [onReconnect]. Hidden later, it can be shown again through [dialog].
 */
class OfflineNetworkDialog(activity: Activity, private val onReconnect: () -> Unit) {

    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setMessage(StringRes2.setting_network_disable_msg)
        .setCancelable(false)
        .setPositiveButton(StringRes2.welcome_reconnect_button) { _, _ -> onReconnect() }
        .create()

    init {
        dialog.show()
    }
}
