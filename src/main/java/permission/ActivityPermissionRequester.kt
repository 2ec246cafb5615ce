package permission

import android.app.Activity
import app.permission.PermissionRequester
import com.torlanix.base.helper.PermissionHelper

/** Asks for permissions through [activity]'s requestPermissions. */
class ActivityPermissionRequester(activity: Activity) :
    PermissionHelper.Requester by PermissionRequester(activity)
