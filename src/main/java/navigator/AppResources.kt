package navigator

import android.content.res.Resources
import app.event.AppContextHolder

/** The application's resources, for navigation code that has no Context. */
object AppResources {
    val resources: Resources
        get() = AppContextHolder.getAppResources()
}
