package di

import android.content.Intent
import android.net.Uri
import app.callback.UriCallback
import app.filter.ItemFilter
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * Resolves the Firebase dynamic link a launch intent carries; reports Uri.EMPTY when there is
 * none or the lookup fails, so the welcome load never waits on a launch without a link.
 */
class DynamicLinkParser : ItemFilter {

    override fun invoke(intent: Intent, callback: UriCallback) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener { data -> callback.onUri(data?.link ?: Uri.EMPTY) }
            .addOnFailureListener { callback.onUri(Uri.EMPTY) }
    }
}
