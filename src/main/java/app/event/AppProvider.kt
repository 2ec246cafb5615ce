package app.event

/** Hands out the app's context holder (the application, its context and resources). */
class AppProvider(val appContextHolder: AppContextHolder)
