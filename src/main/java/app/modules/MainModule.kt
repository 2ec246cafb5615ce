package app.modules

import session.UserSessionManager

/**
 * The app's own (main) module: hands out the user's shopping session, which the welcome screen
 * clears before it ends the process.
 */
object MainModule {

    fun getSessionManager(): UserSessionManager = UserSessionManager
}
