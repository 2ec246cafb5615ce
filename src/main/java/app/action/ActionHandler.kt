package app.action

import android.content.Context

/**
 * A dynamic link still to be resolved: [fetchDynamicLink] asks Firebase Dynamic Links for it, and
 * [shouldRetry] says whether an answer without a link is asked for again.
 */
interface ActionHandler {
    val shouldRetry: Boolean

    fun fetchDynamicLink(context: Context?)
}
