package androidx.core.view

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.torlanix.WelcomePageActivity

/**
 * The welcome screen's Play update check answer: when Google Play has a newer version that may
 * be installed at once, the immediate update flow starts over the welcome screen.
 */
class a_2(private val activity: WelcomePageActivity) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE_UPDATE)
        }
    }

    companion object {
        const val REQUEST_CODE_UPDATE = 1001
    }
}
