package permission

import androidx.fragment.app.Fragment
import app.permission.PermissionRequester
import com.torlanix.base.helper.PermissionHelper

/** Asks for permissions through [fragment]'s requestPermissions. */
class PermissionRequestLauncher(fragment: Fragment) :
    PermissionHelper.Requester by PermissionRequester(fragment)
