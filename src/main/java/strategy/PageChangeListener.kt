package strategy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.fragment.UrlUtils
import com.torlanix.web.WebStrategy
import com.torlanix.web.WebViewWithControlsFragment

/**
 * Picks what a web screen does with a link it is about to follow: a share link (one holding the
 * share keyword) opens the share sheet with the rest of the link as text, when sharing is on; a
 * link for another app (tel:, mailto:, line:, market:...) goes to that app; anything else is
 * left to the web view (null).
 */
class PageChangeListener {

    var shareTitle: String? = null

    var forgetPwdTracker: WebViewWithControlsFragment.ForgetPwdTracker? = null

    var shareMessage: WebViewWithControlsFragment.ShareMessage? = null

    var shareEnabled: Boolean = true

    fun strategyFor(url: String): WebStrategy? {
        val message = shareMessage
        if (shareEnabled && message != null && message.hasShareKeyword) {
            return object : WebStrategy {
                override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
                    val send = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, message.text)
                    activity?.startActivity(Intent.createChooser(send, shareTitle))
                }
            }
        }
        if (UrlUtils.isExternalAppUrl(url)) {
            return object : WebStrategy {
                override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
                    try {
                        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        // No app on the device handles this scheme; stay on the page.
                    }
                }
            }
        }
        return null
    }
}
