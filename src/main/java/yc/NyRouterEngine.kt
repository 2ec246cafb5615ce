package yc

import android.content.Context
import android.util.Log

/** The router's set-up state: the app context, the resolver service and the log. */
class NyRouterEngine {
    object Logger {
        fun log(tag: String = "NyRouter", message: String) {
            Log.d(tag, message)
        }
    }

    companion object {
        @JvmStatic
        val logger = Logger

        @JvmStatic
        var instance: NyRouterEngine? = null

        @JvmStatic
        var context: Context? = null

        @JvmStatic
        lateinit var routerService: RouterService

        @JvmStatic
        var isInit = false
    }
}
