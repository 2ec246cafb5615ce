package strategy

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.WebStrategy

/** The default for a shop page no other strategy claims: it loads in the same web view. */
class BubbleHintInfo : WebStrategy {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        view?.loadUrl(url)
    }
}
