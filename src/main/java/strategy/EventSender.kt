package strategy

import android.preference.PreferenceManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.WebStrategy
import session.UserSessionManager

/**
 * For the shop's logout page: the member logs out of the app as well (the stored member is
 * dropped and the session's observers hear of it), then the page loads.
 */
class EventSender : WebStrategy {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        activity?.let {
            PreferenceManager.getDefaultSharedPreferences(it).edit()
                .remove("com.login.member.member.id")
                .remove("com.login.member.member.code")
                .remove("com.login.member.card.id")
                .commit()
        }
        UserSessionManager.clear(null)
        UserSessionManager.refresh(null)
        view?.loadUrl(url)
    }
}
