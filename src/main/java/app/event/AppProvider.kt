package app.event

/**
 * Hands out the app's context holder (the application, its context and resources). NyApp makes it
 * in onCreate, once the application has its base context, so it fills in the holder's resources
 * that could not be read when the holder was made in attachBaseContext.
 */
class AppProvider(val appContextHolder: AppContextHolder) {
    init {
        AppContextHolder.appResources = AppContextHolder.application.resources
    }
}
