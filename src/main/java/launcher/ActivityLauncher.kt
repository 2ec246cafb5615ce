package launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.notify.NotifyMessageType
import router.AppRouter

/**
 * Opens the app's screens that have no route builder of their own, through the router: the
 * favourites / history tabs, the notifications, the staff board list, and links handed to the
 * system. Each handler is the route of its screen, opened with handle(context).
 */
object ActivityLauncher {

    private const val TRACE_LIST_TAB = "com.torlanix.base.router.args.TraceListTabFragment"
    private const val NOTIFY_TAB = "com.torlanix.base.router.args.NotifyTabFragment"
    private const val IXRORIX_LIST = "com.torlanix.base.router.args.IxroRixListFragment"

    /** The trace list's pager position: favourites 0, history 1, back-in-stock 2. */
    private const val TRACE_PAGER_POSITION = "tracePagerSelectedPosition"

    /** The trace list opened on the favourites tab. */
    @JvmStatic
    fun favoriteHandler(): RouteMeta = traceListRoute(0)

    /** The trace list opened on the browsing-history tab. */
    @JvmStatic
    fun historyHandler(): RouteMeta = traceListRoute(1)

    /** The notification tabs opened on [type]'s list. */
    @JvmStatic
    fun notifyHandler(type: NotifyMessageType): RouteMeta =
        AppRouter.createRoute(NOTIFY_TAB, Bundle().apply { putString("notifyMessageType", type.name) })

    /** The staff board list. */
    @JvmStatic
    fun boardListHandler(): RouteMeta = AppRouter.createRoute(IXRORIX_LIST)

    /**
     * Hands [url] to the system as a VIEW intent: the app's own schemes reach its screens, other
     * links the app that handles them. With [newTask] the link opens in a new task.
     */
    @JvmStatic
    fun openUrl(context: Context?, url: String, newTask: Boolean) {
        context ?: return
        val flags = if (newTask) Intent.FLAG_ACTIVITY_NEW_TASK else 0
        AppRouter.externalLinkRoute(url, flags).navigate(context)
    }

    private fun traceListRoute(position: Int): RouteMeta =
        AppRouter.createRoute(TRACE_LIST_TAB, Bundle().apply { putInt(TRACE_PAGER_POSITION, position) })
}
