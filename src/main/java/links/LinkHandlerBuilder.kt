package links

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.event.AppContextHolder
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.web.WebStrategy

/**
 * Finds how a web page's link opens in the app: with [handleInApp] on, a link that the router's
 * URL resolvers know opens that screen of the app; other links (or all, with it off) have no
 * strategy and stay in the web view.
 */
class LinkHandlerBuilder {

    var handleInApp: Boolean = false

    fun findStrategy(url: String): WebStrategy? {
        if (!handleInApp) return null
        val route = NyRouter.resolve(url, AppContextHolder.getContext()) ?: return null
        return object : WebStrategy {
            override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
                route.navigate(activity ?: view?.context)
            }
        }
    }
}
