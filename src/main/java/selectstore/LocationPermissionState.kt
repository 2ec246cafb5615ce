package selectstore

import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import app.event.AppContextHolder
import com.torlanix.base.helper.PermissionHelper

/**
 * Whether the app holds a location permission. The answer is looked up once and kept until
 * [reset] (the screen stops), so a grant made in app settings meanwhile is seen on return.
 */
class LocationPermissionState {
    private var granted: Boolean? = null

    fun isGranted(): Boolean = granted ?: PermissionHelper.LOCATION_PERMISSIONS.any {
        ContextCompat.checkSelfPermission(AppContextHolder.appContext, it) == PackageManager.PERMISSION_GRANTED
    }.also { granted = it }

    fun reset() {
        granted = null
    }
}
