package webstrategy

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.fragment.UrlUtils
import com.torlanix.web.WebStrategy
import config.AppConfig
import router.linkRoute

/**
 * What an activity (campaign) page does with a link: a page of the shop's own site loads in the
 * page's web view; any other link opens as a VIEW intent (the app's own schemes reach its
 * screens, other links their app) from [activity].
 */
class ActivityWebStrategy(private val activity: FragmentActivity) : WebStrategy {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        if (UrlUtils.isUrl(url) && Uri.parse(url).host == AppConfig.getHost()) {
            view?.loadUrl(url)
        } else {
            linkRoute(url).navigate(this.activity)
        }
    }
}
