package app.dynamiclink

import android.content.Context
import app.action.ActionHandler
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.nineyirouter.NyRouter

/**
 * Opens the deep link a resolved dynamic link carries, through the router's URL resolvers. An
 * answer without a link is fetched again when [handler] says so.
 */
class DynamicLinkSuccessListener(
    private val handler: ActionHandler,
    private val context: Context?
) : OnSuccessListener<PendingDynamicLinkData?> {

    override fun onSuccess(data: PendingDynamicLinkData?) {
        val link = data?.link
        if (link == null) {
            if (handler.shouldRetry) handler.fetchDynamicLink(context)
            return
        }
        val context = context ?: return
        NyRouter.resolve(link.toString(), context)?.navigate(context)
    }
}
