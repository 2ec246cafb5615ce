package app.checkout

import android.app.Application

/** Keeps the running application; NyApp creates it once, when none is set yet. */
class AppInstanceHolder(val application: Application) {
    companion object {
        @JvmStatic
        var instance: AppInstanceHolder? = null
    }
}
