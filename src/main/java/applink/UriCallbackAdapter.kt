package applink

import android.net.Uri
import app.callback.UriCallback
import app.welcome.AppLinkHandler
import com.facebook.applinks.AppLinkData

/**
 * Hands Facebook's deferred app link on as a Uri (Uri.EMPTY when there is none), after the
 * handler, when there is one, logged it.
 */
class UriCallbackAdapter(private val handler: AppLinkHandler?, private val callback: UriCallback) :
    AppLinkData.CompletionHandler {

    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        val uri = appLinkData?.targetUri
        if (uri != null) {
            handler?.logIntent(uri.toString())
        }
        callback.onUri(uri ?: Uri.EMPTY)
    }
}
