package routing

import android.content.Context

/**
 * Finds the module action that handles a link; null when no module handles it.
 */
interface ActionResolver {

    /** Something a module does for a link, such as opening its screen. */
    interface Action {
        fun handle(context: Context)
    }

    fun resolve(url: String): Action?
}
