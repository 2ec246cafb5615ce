package component

import com.torlanix.nineyirouter.NyRouter
import router.AppRouter

/**
 * The app's router once NyRouter is set up; null before that.
 */
object RouterProvider {

    @JvmStatic
    val router: Any?
        get() = if (NyRouter.isInitialized) AppRouter else null
}
