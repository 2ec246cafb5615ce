/*
 * Fills three of the view model's pending fields through separate collector jobs: the deferred
 * app-link URI, the launch intent's data string when it is a valid URL, and a status that
 * linkResolver resolves from the intent. Each job writes a different field.
 */
package app.welcome

import android.content.Intent
import android.net.Uri
import applink.SdkInstance
import applink.UriCallbackAdapter
import com.facebook.applinks.AppLinkData
import kotlin.coroutines.suspendCoroutine
import repository.ItemFilter
import app.fragment.AsyncCollector
import app.fragment.UrlUtils

class LinkTaskLauncher(private val viewModel: WelcomePageViewModel2, private val intent: Intent?, private val linkResolver: ItemFilter) : (AsyncCollector) -> Unit {
    override fun invoke(asyncCollector: AsyncCollector) {
        asyncCollector.run {
            val repo = viewModel.repo
            // The coroutine stays suspended until UriResumeCallback resumes the continuation with
            // the URI from the SDK callback.
            val uri = suspendCoroutine<Uri?> { continuation ->
                AppLinkData.fetchDeferredAppLinkData(repo.context, UriCallbackAdapter(SdkInstance.getInstance().appLinkHandler, UriResumeCallback(continuation)))
            }
            viewModel.pendingUri = uri
        }
        asyncCollector.run {
            // If the intent is null or its data fails validation, pendingMessage is left
            // unchanged.
            if (UrlUtils.isValid(intent?.data?.toString())) {
                viewModel.pendingMessage = intent?.data?.toString()
            }
        }
        asyncCollector.run {
            viewModel.pendingStatus = linkResolver.resolve(intent)
        }
    }
}
