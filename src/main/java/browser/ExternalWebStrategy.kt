package browser

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.WebStrategy
import router.AppRouter

/** Opens the link outside the app: a VIEW intent, so the browser or the link's own app takes it. */
class ExternalWebStrategy : WebStrategy {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        activity ?: return
        AppRouter.externalLinkRoute(url).navigate(activity)
    }
}
