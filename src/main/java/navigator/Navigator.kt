package navigator

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.WebViewWithControlsFragment
import launcher.ActivityLauncher
import settings.AppSettings
import navigation.ActivityLauncher as FragmentLauncher

/**
 * Opens the product page's outside targets: web pages, YouTube videos and a sale page's reviews.
 */
object Navigator {

    private const val EXTRA_URL = "com.torlanix.extra.url"

    /**
     * Opens [url]: with [inAppBrowser] in the app's web view (in the content frame of a fragment
     * activity), otherwise through the URL launcher.
     */
    @JvmStatic
    fun openWebPage(context: Context, url: String, inAppBrowser: Boolean) {
        if (inAppBrowser && context is FragmentActivity) {
            FragmentLauncher.createFragmentAction(WebViewWithControlsFragment::class.java, urlArgs(url)).run(context)
        } else {
            ActivityLauncher.openUrl(context, url, false)
        }
    }

    /** Plays the YouTube video [videoId] in the app's player. */
    @JvmStatic
    fun openYoutubeVideo(activity: Activity, videoId: String) {
        ActivityLauncher.openVideo(activity, videoId)
    }

    /** The review list of the sale page [salePageId], the shop's review page in the app's web view. */
    @JvmStatic
    fun openSalePageReview(context: Context, salePageId: String) {
        val url = "https://" + AppSettings.getWebServerHostName() + "/SalePage/Review/" + salePageId
        FragmentLauncher.createFragmentAction(WebViewWithControlsFragment::class.java, urlArgs(url))
            .run(context as? FragmentActivity)
    }

    private fun urlArgs(url: String): Bundle = Bundle().apply { putString(EXTRA_URL, url) }
}
