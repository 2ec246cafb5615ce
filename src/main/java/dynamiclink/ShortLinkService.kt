/*
 * Builds a short dynamic link for a long share link. The main path goes through the Firebase
 * Dynamic Links builder in Google Play services. When Play services are not ready, the same link,
 * campaign tags and social preview are posted as JSON to the REST API instead. Both paths suspend
 * until an answer comes and return the short link as a string. A failure on either path is thrown
 * to the caller.
 */
package dynamiclink

import android.content.Context
import android.net.Uri
import app.event.AppContextHolder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torlanix.R
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Turns a long share link into a short dynamic link on the shop's link domain
 * (config_dynamic_link_domain). Suspends until the link service answers; a failure is thrown to
 * the caller. The service runs in Google Play services; a device without them asks the service's
 * REST API (`/v1/shortLinks` on its host, or on the JVM's `shop.server.host` as the shop's hosts do).
 */
object ShortLinkService {

    suspend fun createShortLink(parameters: DynamicLinkParameters): String {
        val context = AppContextHolder.getContext()
        // Any status other than SUCCESS takes the REST path, including missing, outdated or
        // disabled Play services.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            return createShortLinkByRest(context, parameters)
        }
        val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(parameters.link))
            .setDomainUriPrefix(context.getString(R.string.config_dynamic_link_domain))
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder(context.packageName).build())
        // Only the tags that are not null are set. Without social parameters, no analytics block
        // is added at all.
        parameters.socialParameters?.let {
            val analytics = DynamicLink.GoogleAnalyticsParameters.Builder()
            it.source?.let { v -> analytics.setSource(v) }
            it.medium?.let { v -> analytics.setMedium(v) }
            it.campaign?.let { v -> analytics.setCampaign(v) }
            it.term?.let { v -> analytics.setTerm(v) }
            it.content?.let { v -> analytics.setContent(v) }
            builder.setGoogleAnalyticsParameters(analytics.build())
        }
        // Same pattern as the campaign tags: only the fields that are present are set. The image
        // URL is parsed into a Uri.
        parameters.metaTagParameters?.let {
            val metaTags = DynamicLink.SocialMetaTagParameters.Builder()
            it.description?.let { v -> metaTags.setDescription(v) }
            it.imageUrl?.let { v -> metaTags.setImageUrl(Uri.parse(v)) }
            it.title?.let { v -> metaTags.setTitle(v) }
            builder.setSocialMetaTagParameters(metaTags.build())
        }
        // Bridges the Task's listeners into the coroutine. A success resumes with the built short
        // link as a string. A failure rethrows the listener's exception at the suspension point.
        return suspendCancellableCoroutine { continuation ->
            builder.buildShortDynamicLink()
                .addOnSuccessListener { continuation.resume(it.shortLink.toString()) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
    }

    /** The REST API's short link for the same link, campaign tags and social preview. */
    private suspend fun createShortLinkByRest(context: Context, parameters: DynamicLinkParameters): String {
        // Unlike the builder path, a null tag or preview field is still written here, as JSON
        // null, because Gson's addProperty stores null that way.
        val info = JsonObject().apply {
            addProperty("domainUriPrefix", context.getString(R.string.config_dynamic_link_domain))
            addProperty("link", parameters.link)
            add("androidInfo", JsonObject().apply { addProperty("androidPackageName", context.packageName) })
            parameters.socialParameters?.let {
                add("analyticsInfo", JsonObject().apply {
                    add("googlePlayAnalytics", JsonObject().apply {
                        addProperty("utmSource", it.source)
                        addProperty("utmMedium", it.medium)
                        addProperty("utmCampaign", it.campaign)
                        addProperty("utmTerm", it.term)
                        addProperty("utmContent", it.content)
                    })
                })
            }
            parameters.metaTagParameters?.let {
                add("socialMetaTagInfo", JsonObject().apply {
                    addProperty("socialTitle", it.title)
                    addProperty("socialDescription", it.description)
                    addProperty("socialImageLink", it.imageUrl)
                })
            }
        }
        // The shop.server.host system property, when set, replaces the public API host. Only the
        // host changes; the path and the key query stay the same.
        val host = System.getProperty("shop.server.host") ?: "firebasedynamiclinks.googleapis.com"
        val request = Request.Builder()
            .url("https://" + host + "/v1/shortLinks?key=" + context.getString(R.string.config_dynamic_link_api_key))
            .post(JsonObject().apply { add("dynamicLinkInfo", info) }.toString().toRequestBody("application/json".toMediaType()))
            .build()
        // execute() blocks, so the call runs on the IO dispatcher. Wrapping it in use closes the
        // response on every exit, including the throws below.
        return withContext(Dispatchers.IO) {
            OkHttpClient().newCall(request).execute().use { response ->
                val reply = response.body?.string()
                // A non-2xx status, or a reply with no body, is reported with the HTTP code only.
                if (!response.isSuccessful || reply == null) throw IOException("short link: HTTP " + response.code)
                // A 2xx reply without a shortLink field throws and carries the whole reply. A body
                // that is not valid JSON, or is not a JSON object, fails inside Gson instead.
                JsonParser.parseString(reply).asJsonObject.get("shortLink")?.asString ?: throw IOException("short link: " + reply)
            }
        }
    }

    /** The same as createShortLink. */
    suspend fun createLink(parameters: DynamicLinkParameters): String = createShortLink(parameters)
}
