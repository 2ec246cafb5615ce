/*
 * Resolves the given dynamic link URL through Firebase Dynamic Links and passes the result to
 * DynamicLinkSuccessListener, along with this handler and the context. Failures go to
 * DynamicLinkFailureListener.
 */
package app.firebase

import android.content.Context
import android.net.Uri
import app.action.ActionHandler
import app.dynamiclink.DynamicLinkFailureListener
import app.dynamiclink.DynamicLinkSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class DynamicLinkHandler (
    private val dynamiclinkUrl: String
) : ActionHandler {
    /**
     * This is fixed at false, so the handler always reports that it should not be retried.
     */
    override val shouldRetry: Boolean
        get() = false

    override fun fetchDynamicLink(context: Context?) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(dynamiclinkUrl))
            .addOnSuccessListener(
                DynamicLinkSuccessListener(this, context)
            )
            .addOnFailureListener(
                DynamicLinkFailureListener
            )
    }
}
