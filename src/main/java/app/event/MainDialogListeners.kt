package app.event

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.announcement.ForceLogoutHelper
import app.fragment.AnnouncementItem
import com.torlanix.MainActivity
import com.torlanix.MainViewModel

/**
 * Result of the main screen's announcement (mode 0) and force-logout (mode 1) checks. A forced
 * logout that applies is queued on the screen.
 */
class DialogResultCallback(private val activity: MainActivity, private val mode: Int) :
    ForceLogoutHelper.ForceLogoutCallback {
    override fun onResult(forceLogout: Boolean) {
        if (mode == 1 && forceLogout) {
            activity.attach(MainViewModel.AppState.ForceLogout)
        }
    }
}

/**
 * Tells the main screen that a coupon check ended without a dialog.
 */
class UpdateAvailabilityListener(@JvmField val activity: MainActivity, @JvmField val mode: Int)

/**
 * Opens the app's Play store page, or for an app not from Google Play its update [item]; [url] is
 * the store link (package name) to open.
 */
internal fun openUpdate(activity: MainActivity, openMarket: Boolean?, item: AnnouncementItem?, url: String?) {
    if (openMarket != false) {
        val packageName = url?.takeIf { it.isNotEmpty() } ?: activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    } else {
        item?.start()
    }
}

/** Forced update: opens the update and closes the app. */
class MarketOrCallbackClickListener(
    private val activity: MainActivity,
    private val openMarket: Boolean?,
    private val item: AnnouncementItem?,
    private val url: String?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        openUpdate(activity, openMarket, item, url)
        activity.finish()
    }
}

/** Optional update: opens the update. */
class MarketOrUpdateClickListener(
    private val activity: MainActivity,
    private val openMarket: Boolean?,
    private val item: AnnouncementItem?,
    private val url: String?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        openUpdate(activity, openMarket, item, url)
    }
}

/** Declines the optional update and stays on the main screen. */
class MainPanelClickListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

/** Cancelling the forced update closes the app. */
class MainFinishCancelListener(private val activity: MainActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
