package intentnav

import android.content.Context
import provider.AppContext

/** The application context, for code that has no context of its own at hand. */
object ContextProvider {
    val appContext: Context
        get() = AppContext.getInstance().context
}
