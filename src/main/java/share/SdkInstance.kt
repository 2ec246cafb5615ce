/*
 * Shares a link to Facebook through one shared instance: the Facebook app gets a plain-text send
 * intent, and Facebook's web sharer page is the fallback.
 */
package share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Shares a link to Facebook: through the Facebook app when it is installed, otherwise through
 * Facebook's web share page.
 */
class SdkInstance private constructor() {

    fun shareLink(activity: Activity, link: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, link)
            .setPackage(FACEBOOK_PACKAGE)
        // Pinned to the Facebook package, the send throws ActivityNotFoundException when that app
        // is missing; the link is then URL-encoded onto the sharer page address.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(SHARER_URL + Uri.encode(link)))
            )
        }
    }

    companion object {
        private const val FACEBOOK_PACKAGE = "com.facebook.katana"
        private const val SHARER_URL = "https://www.facebook.com/sharer/sharer.php?u="
        private val instance = SdkInstance()

        @JvmStatic
        fun getInstance(): SdkInstance = instance
    }
}
