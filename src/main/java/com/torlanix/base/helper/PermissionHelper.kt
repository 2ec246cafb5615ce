package com.torlanix.base.helper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission.PermissionResult

/**
 * Asks for runtime permissions through a [Requester] (an activity's or fragment's
 * requestPermissions) and reports the outcome to a [PermissionCallback]. The host forwards its
 * onRequestPermissionsResult for request code 101 to [handler], which calls back the pending request.
 */
class PermissionHelper(private val requester: Requester) {

    /** Starts the system permission dialog; activities and fragments both offer this call. */
    fun interface Requester {
        fun requestPermissions(permissions: Array<String>, requestCode: Int)
    }

    /** The outcome of one permission request. */
    interface PermissionCallback {
        /** Called once for each permission that is granted. */
        fun onGranted(permission: PermissionResult)

        /** The user denied; [requestAgainInvokable] asks again. */
        fun onDenied(requestAgainInvokable: () -> Unit)

        /** The user denied and chose not to be asked again; only app settings can grant it now. */
        fun onPermanentlyDenied()

        /** A rationale should be shown first; [requestAgainInvokable] then asks. */
        fun onShowRationale(requestAgainInvokable: () -> Unit)

        /** The request was interrupted and no result was given. */
        fun onCancelled()
    }

    /**
     * Reports every already granted permission to [callback]. If some are missing, shows the
     * rationale when the system asks for one, otherwise asks for the missing ones.
     */
    fun request(activity: Activity, callback: PermissionCallback, vararg permissions: String) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        permissions.filterNot { it in missing }.forEach { callback.onGranted(PermissionResult(it)) }
        if (missing.isEmpty()) {
            return
        }
        val askMissing = {
            handler.pending = PendingRequest(activity, callback, requester)
            requester.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
        }
        if (missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            callback.onShowRationale(askMissing)
        } else {
            askMissing()
        }
    }

    /** Same as [request]. */
    fun requestPermissions(activity: Activity, callback: PermissionCallback, vararg permissions: String) {
        request(activity, callback, *permissions)
    }

    /**
     * Like [request], but only [onGranted] is run, once, when all [permissions] are granted; a
     * denial is left alone. A null activity does nothing.
     */
    fun requestPermissions(activity: Activity?, onGranted: () -> Unit, vararg permissions: String) {
        if (activity == null) return
        request(activity, object : PermissionCallback {
            private var grantedCount = 0

            override fun onGranted(permission: PermissionResult) {
                grantedCount++
                if (grantedCount == permissions.size) onGranted()
            }

            override fun onDenied(requestAgainInvokable: () -> Unit) {}

            override fun onPermanentlyDenied() {}

            override fun onShowRationale(requestAgainInvokable: () -> Unit) {
                requestAgainInvokable()
            }

            override fun onCancelled() {}
        }, *permissions)
    }

    internal class PendingRequest(
        val activity: Activity,
        val callback: PermissionCallback,
        val requester: Requester
    )

    /** Receives the forwarded permission results and answers the pending request. */
    class ResultHandler {
        internal var pending: PendingRequest? = null

        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val request = pending ?: return
            pending = null
            val callback = request.callback
            // An empty result means the request was interrupted.
            if (permissions.isEmpty() || grantResults.isEmpty()) {
                callback.onCancelled()
                return
            }
            val denied = ArrayList<String>()
            permissions.forEachIndexed { index, permission ->
                if (grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED) {
                    callback.onGranted(PermissionResult(permission))
                } else {
                    denied.add(permission)
                }
            }
            if (denied.isEmpty()) return
            // Without a rationale after a denial, the user has chosen not to be asked again.
            if (denied.any { ActivityCompat.shouldShowRequestPermissionRationale(request.activity, it) }) {
                callback.onDenied {
                    pending = request
                    request.requester.requestPermissions(denied.toTypedArray(), REQUEST_CODE)
                }
            } else {
                callback.onPermanentlyDenied()
            }
        }
    }

    companion object {
        /** The request code permission requests are made with. */
        private const val REQUEST_CODE = 101

        /** Fine and coarse location. */
        @JvmField
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        /** Same as [LOCATION_PERMISSIONS]. */
        @JvmStatic
        val locationPermissions: Array<String>
            get() = LOCATION_PERMISSIONS

        /** Where hosts forward onRequestPermissionsResult. */
        @JvmField
        val handler = ResultHandler()
    }
}
