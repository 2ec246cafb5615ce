package app.event

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.Manifest
import app.fragment.AnnouncementItem
import router.AppRouter
import app.rx.BaseSubscriber
import appinfo.AppInfo
import com.torlanix.MainActivity

/** The shop is closed: OK ends the app. */
class ShopClosedConfirmListener(private val holder: ActivityHolder) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        holder.activity.finish()
    }
}

/** The close-app announcement: OK ends the app. */
class CloseAppClickListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}

/** The close-app announcement cancelled: the app ends too. */
class CloseAppCancelListener(private val activity: MainActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}

/** A notice announcement: OK closes it. */
class AnnouncementConfirmListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

/**
 * Forced-update announcement (101): once the app's store link is known, the update dialog is
 * shown without a way to continue.
 */
class ShopInfoAnnouncementObserver(
    private val activity: MainActivity,
    private val builder: AlertDialog.Builder,
    private val item: AnnouncementItem
) : BaseSubscriber<AppInfo>() {
    override fun onNext(info: AppInfo) {
        MainActivity.showForceUpdateDialog(activity, info.appStoreLink, !info.nonGooglePlayFlavor, builder, item)
    }
}

/**
 * Optional-update announcement (103): once the app's store link is known, the update dialog is
 * shown with a way to continue.
 */
class AnnouncementDisplayObserver(
    private val activity: MainActivity,
    private val builder: AlertDialog.Builder,
    private val item: AnnouncementItem
) : BaseSubscriber<AppInfo>() {
    override fun onNext(info: AppInfo) {
        MainActivity.showOptionalUpdateDialog(activity, info.appStoreLink, !info.nonGooglePlayFlavor, builder, item)
    }
}

/** Force login: the login button opens the login screen. */
class BlurNotifyLoginClickListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppRouter.loginRoute().navigate(activity)
    }
}

/** Force login: cancel only closes the dialog. */
class BlurNotifyCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = BlurNotifyCancelListener()
    }
}

/** Force login dialog closed: the main screen's checks go on. */
class BlurNotifyDismissListener(private val activity: MainActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.clear()
    }
}

/**
 * The screenshot-detection request accepted: asks for the permission to read the screenshots
 * (the media images).
 */
class ScreenshotRequestClickListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val permission = if (Build.VERSION.SDK_INT >= 33) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        activity.permissionHelper?.requestPermissions(activity, {}, permission)
    }
}
