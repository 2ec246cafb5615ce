package loginsuccess

/** What the screen that asked for a login does once the member has logged in. */
interface LoginCallback {
    fun onLoginSuccess()
}
