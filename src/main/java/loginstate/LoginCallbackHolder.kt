package loginstate

/** The callback of the screen that asked for the login running now; null when none waits. */
class LoginCallbackHolder private constructor() {

    var callback: Any? = null

    companion object {
        private val instance = LoginCallbackHolder()

        @JvmStatic
        fun getInstance(): LoginCallbackHolder = instance
    }
}
