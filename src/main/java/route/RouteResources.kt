package route

import android.content.res.Resources
import app.event.AppContextHolder

/** The application's resources, for route builders that have no Context. */
object RouteResources {
    val resources: Resources
        get() = AppContextHolder.getAppResources()
}
