package dynamiclink

import android.net.Uri
import app.event.AppContextHolder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.torlanix.R
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Turns a long share link into a short dynamic link on the shop's link domain
 * (config_dynamic_link_domain). Suspends until the link service answers; a failure is thrown to
 * the caller. The service runs in Google Play services: on a device without them the long link is
 * handed back as it is.
 */
object ShortLinkService {

    suspend fun createShortLink(parameters: DynamicLinkParameters): String {
        val context = AppContextHolder.getContext()
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            return parameters.link
        }
        val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(parameters.link))
            .setDomainUriPrefix(context.getString(R.string.config_dynamic_link_domain))
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder(context.packageName).build())
        parameters.socialParameters?.let {
            val analytics = DynamicLink.GoogleAnalyticsParameters.Builder()
            it.source?.let { v -> analytics.setSource(v) }
            it.medium?.let { v -> analytics.setMedium(v) }
            it.campaign?.let { v -> analytics.setCampaign(v) }
            it.term?.let { v -> analytics.setTerm(v) }
            it.content?.let { v -> analytics.setContent(v) }
            builder.setGoogleAnalyticsParameters(analytics.build())
        }
        parameters.metaTagParameters?.let {
            val metaTags = DynamicLink.SocialMetaTagParameters.Builder()
            it.description?.let { v -> metaTags.setDescription(v) }
            it.imageUrl?.let { v -> metaTags.setImageUrl(Uri.parse(v)) }
            it.title?.let { v -> metaTags.setTitle(v) }
            builder.setSocialMetaTagParameters(metaTags.build())
        }
        return suspendCancellableCoroutine { continuation ->
            builder.buildShortDynamicLink()
                .addOnSuccessListener { continuation.resume(it.shortLink.toString()) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
    }

    /** The same as createShortLink. */
    suspend fun createLink(parameters: DynamicLinkParameters): String = createShortLink(parameters)
}
