package app.permission

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.torlanix.base.helper.PermissionHelper

/**
 * Asks for permissions through a fragment's or an activity's requestPermissions, so the result
 * arrives in that host's onRequestPermissionsResult.
 */
class PermissionRequester private constructor(
    private val request: (Array<String>, Int) -> Unit
) : PermissionHelper.Requester {

    @Suppress("DEPRECATION")
    constructor(fragment: Fragment) : this({ permissions, requestCode ->
        fragment.requestPermissions(permissions, requestCode)
    })

    constructor(activity: Activity) : this({ permissions, requestCode ->
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    })

    override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        request(permissions, requestCode)
    }
}
