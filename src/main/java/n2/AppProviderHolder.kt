package n2

import app.event.AppProvider

/** Holds the app provider NyApp sets at start. */
class AppProviderHolder private constructor() {

    var provider: AppProvider? = null

    companion object {
        private val instance = AppProviderHolder()

        @JvmStatic
        fun getInstance(): AppProviderHolder = instance
    }
}
