package applink

import app.welcome.AppLinkHandler

/**
 * The process's app-link state: the handler that logs the links the app is opened with, once a
 * screen has set one.
 */
class SdkInstance private constructor() {

    var appLinkHandler: AppLinkHandler? = null

    companion object {
        private val instance = SdkInstance()

        @JvmStatic
        fun getInstance(): SdkInstance = instance
    }
}
