package launcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

/**
 * "Rate" in the app-rate dialog: never asks again and opens the app's store page (the web page
 * when no store app is installed).
 */
class RateAppClickListener(
    private val activity: Activity,
    private val editor: SharedPreferences.Editor
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        editor.putBoolean("dontShowAgain", true).apply()
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
        dialog.dismiss()
    }
}
